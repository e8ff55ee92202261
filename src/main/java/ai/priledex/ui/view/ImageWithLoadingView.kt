/*
 * A frame that stacks an image over a progress indicator and hands image loading to the SDK image
 * loader. Init resolves the loading color, inflates the binding, then tints the indicator and sets
 * FIT_CENTER scaling; both setters are public, so callers can replace these defaults later.
 * loadImageUrl also gives the loader the progress view, while loadImage passes only the image
 * view.
 */
package ai.priledex.ui.view

import R.ImageWithLoadingViewBinding
import extensions.resolveColor
import app.message.ContentUri
import app.res.PriledexSdk
import com.prirovan.app.R
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.viewbinding.ViewBindings

internal class ImageWithLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Taken from PriledexSdk on the first load call, so the SDK dependencies must be ready by
     * then.
     */
    private val priledexSdkImageLoader by lazy { PriledexSdk.dependencies.imageLoader }

    /**
     * Internal rather than private, so other code in the module can reach the child views; it is
     * set only by inflateBinding.
     */
    internal lateinit var binding: ImageWithLoadingViewBinding

    init {
        // Resolved before inflation because it needs only the context, not the binding.
        val loadingViewColor = context.resolveColor(R.color.loading_view)
        inflateBinding()
        setLoadingViewColorTint(tintColor = loadingViewColor)
        setScaleType(scaleType = ImageView.ScaleType.FIT_CENTER)
    }

    private fun inflateBinding() {
        LayoutInflater.from(context).inflate(R.layout.image_with_loading_view, this)
        // Every child view is required; the id of the first one not found is reported
        var missingId = R.id.image_loading_view
        val imageLoadingView = ViewBindings.findChildViewById<ProgressBar>(this, missingId)
        if (imageLoadingView != null) {
            missingId = R.id.image_view
            val imageView = ViewBindings.findChildViewById<ImageView>(this, missingId)
            if (imageView != null) {
                binding = ImageWithLoadingViewBinding(this, imageLoadingView, imageView)
                return
            }
        }
        // Reached only after a null lookup, so missingId names the view that was absent.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun loadImage(contentUri: ContentUri) = priledexSdkImageLoader.loadImage(contentUri, binding.imageView)

    fun loadImageUrl(imageUrl: String) = priledexSdkImageLoader.loadImageUrl(
        imageUrl = imageUrl,
        imageView = binding.imageView,
        loadingView = binding.imageLoadingView
    )

    fun setLoadingViewColorTint(@ColorInt tintColor: Int) {
        binding.imageLoadingView.indeterminateTintList = ColorStateList.valueOf(tintColor)
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        binding.imageView.scaleType = scaleType
    }
}
