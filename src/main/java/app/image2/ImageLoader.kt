package app.image2

import a5.i_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import app.notification.ZalroRiaViewModel
import dispatch.DispatcherProvider
import kotlinx.coroutines.withContext

class ImageLoader(
    private val dispatcherProvider: DispatcherProvider,
) : ZalroRiaViewModel {

    override suspend fun loadImage(context: Context, uri: Uri): Bitmap {

        // Runs on the IO dispatcher so loading never blocks the calling thread.
        return withContext(dispatcherProvider.getIoDispatcher()) {
            val request = i_2
                .a_2(context)
                .e(uri)
                .a(false)
                .b()

            val executedRequest = O4.i_2.a(context).a(request)
            // Throws if the loaded drawable is null or is not a BitmapDrawable.
            val result = executedRequest.a()!! as BitmapDrawable
            result.bitmap
        }
    }
}
