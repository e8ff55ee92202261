package app.notification

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/** Loads the image of a notification as a bitmap (app.image2.ImageLoader does it with Coil). */
interface ZalroRiaViewModel {
    suspend fun loadImage(context: Context, uri: Uri): Bitmap
}
