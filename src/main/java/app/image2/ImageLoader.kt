/*
 * Loads an image from a Uri into a Bitmap through Coil's shared image loader, running the request
 * on the IO dispatcher.
 */
package app.image2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import app.notification.ZalroRiaViewModel
import coil.imageLoader
import coil.request.ImageRequest
import dispatch.DispatcherProvider
import kotlinx.coroutines.withContext

class ImageLoader(
    private val dispatcherProvider: DispatcherProvider,
) : ZalroRiaViewModel {

    override suspend fun loadImage(context: Context, uri: Uri): Bitmap {

        return withContext(dispatcherProvider.getIoDispatcher()) {
            val request = ImageRequest
                .Builder(context)
                .data(uri)
                .allowHardware(false)
                .build()

            val executedRequest = context.imageLoader.execute(request)
            // Throws if the request yields no drawable, as on failure, or a drawable that is not a
            // BitmapDrawable.
            val result = executedRequest.drawable!! as BitmapDrawable
            result.bitmap
        }
    }
}
