package app.res

import android.view.View
import android.widget.ImageView
import app.message.ContentUri
import coil.load

/** Loads the chat's images into image views with the app's image loader (Coil). */
class PriledexSdkImageLoader {

    fun loadImage(contentUri: ContentUri, imageView: ImageView) {
        imageView.load(contentUri.uri)
    }

    /** The loading view shows while the image loads. */
    fun loadImageUrl(imageUrl: String, imageView: ImageView, loadingView: View) {
        imageView.load(imageUrl) {
            listener(
                onStart = { loadingView.visibility = View.VISIBLE },
                onCancel = { loadingView.visibility = View.GONE },
                onError = { _, result ->
                    loadingView.visibility = View.GONE
                    SdkLogger.error("image load failed: $imageUrl", result.throwable)
                },
                onSuccess = { _, _ -> loadingView.visibility = View.GONE },
            )
        }
    }
}
