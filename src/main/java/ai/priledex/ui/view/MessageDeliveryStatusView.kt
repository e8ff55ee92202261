/*
 * A status strip under a chat message that shows one of three rows (delivered, read, or error with
 * a retry button) or nothing at all. Construction inflates the layout, resolves every required
 * child into binding, then paints colors and texts from the SDK-wide providers.
 * setProcessingStatus is the only call that changes what is visible. It hides all rows and
 * detaches retry before showing the single row that matches the status. A retry click is forwarded
 * to onRetryClickListener.
 */
package ai.priledex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import core.R
import app.res.PriledexSdk
import R.MessageDeliveryStatusBinding
import extensions.setVisible
import style.BackgroundColorType.FillColor
import app.chat4.MessageStatusViewType
import colors.ColorsProvider
import provider.StringsProvider

internal class MessageDeliveryStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Called only while the status is ERROR, because the retry button gets a listener only in that
     * branch; reassigning it later still takes effect since the click lambda reads this property
     * at click time.
     */
    var onRetryClickListener: () -> Unit = {}

    /**
     * Resolved on first use, which happens inside init via applyColors, so
     * PriledexSdk.dependencies must be ready before this view is constructed.
     */
    private val colorsProvider: ColorsProvider by lazy {
        PriledexSdk.dependencies.colorsProvider
    }

    private val stringsProvider: StringsProvider by lazy {
        PriledexSdk.dependencies.stringsProvider
    }

    /**
     * Assigned only by bindViews; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MessageDeliveryStatusBinding

    /**
     * Order matters: applyColors and applyStrings both read binding, which exists only after
     * bindViews returns normally.
     */
    init {
        bindViews()
        applyColors()
        applyStrings()
    }

    fun bindViews() {
        val inflater = LayoutInflater.from(context)
        // Inflating with this as the root attaches the layout's children directly to this view,
        // which is why each lookup below searches this.
        inflater.inflate(R.layout.message_delivery_status, this)
        // Every child view is required; the first one that is missing is reported by its ID
        var id = R.id.delivered_container
        // A missing view exits only this labeled block and falls through to the throw, while a
        // full match leaves bindViews through the plain return below.
        run lookup@{
            val deliveredContainer = ViewBindings.findChildViewById<View>(this, id) as LinearLayout? ?: return@lookup
            id = R.id.delivered_icon
            val deliveredIcon = ViewBindings.findChildViewById<View>(this, id) as PriledexVectorView? ?: return@lookup
            id = R.id.delivered_text
            val deliveredText = ViewBindings.findChildViewById<View>(this, id) as TextView? ?: return@lookup
            id = R.id.error_container
            val errorContainer = ViewBindings.findChildViewById<View>(this, id) as ConstraintLayout? ?: return@lookup
            id = R.id.error_icon
            val errorIcon = ViewBindings.findChildViewById<View>(this, id) as PriledexVectorView? ?: return@lookup
            id = R.id.error_text
            val errorText = ViewBindings.findChildViewById<View>(this, id) as TextView? ?: return@lookup
            id = R.id.error_underline
            val errorUnderline = ViewBindings.findChildViewById<View>(this, id) as View? ?: return@lookup
            id = R.id.read_container
            val readContainer = ViewBindings.findChildViewById<View>(this, id) as LinearLayout? ?: return@lookup
            id = R.id.read_icon
            val readIcon = ViewBindings.findChildViewById<View>(this, id) as PriledexVectorView? ?: return@lookup
            id = R.id.read_text
            val readText = ViewBindings.findChildViewById<View>(this, id) as TextView? ?: return@lookup
            id = R.id.retry_button
            val retryButton = ViewBindings.findChildViewById<View>(this, id) as TextView? ?: return@lookup
            binding = MessageDeliveryStatusBinding(
                this, deliveredContainer, deliveredIcon, deliveredText, errorContainer, errorIcon, errorText,
                errorUnderline, readContainer, readIcon, readText, retryButton
            )
            return
        }
        // For example, if error_text is absent, id is still R.id.error_text and the exception
        // message carries that resource name.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun applyColors() {
        // The error icon, text, retry label and underline all share one color, so they always
        // match each other.
        binding.errorIcon.setFillColorType(FillColor(colorsProvider.colors.messageStatusErrorColor))
        val errorColor = colorsProvider.colors.messageStatusErrorColor
        binding.errorText.setTextColor(errorColor)
        binding.retryButton.setTextColor(errorColor)
        binding.errorUnderline.setBackgroundColor(errorColor)

        binding.deliveredIcon.setFillColorType(FillColor(colorsProvider.colors.messageStatusDeliveredColor))
        binding.deliveredText.setTextColor(colorsProvider.colors.messageStatusDeliveredColor)

        binding.readIcon.setFillColorType(FillColor(colorsProvider.colors.messageStatusReadColor))
        binding.readText.setTextColor(colorsProvider.colors.messageStatusReadColor)
    }

    fun applyStrings() {
        binding.deliveredText.text = stringsProvider.strings.messageStatusDelivered
        binding.readText.text = stringsProvider.strings.messageStatusRead
        binding.errorText.text = stringsProvider.strings.messageStatusError
        binding.retryButton.text = stringsProvider.strings.messageStatusRetry
    }

    /**
     * Everything is reset first, so switching from ERROR to NONE leaves no row visible and a retry
     * button that ignores clicks.
     */
    fun setProcessingStatus(messageStatusViewType: MessageStatusViewType) {
        binding.deliveredContainer.setVisible(false)
        binding.readContainer.setVisible(false)
        binding.errorContainer.setVisible(false)
        binding.retryButton.setOnClickListener(null)
        when (messageStatusViewType) {
            MessageStatusViewType.NONE -> {}

            MessageStatusViewType.SENDING -> binding.deliveredContainer.setVisible(true)

            MessageStatusViewType.UPLOADED -> binding.readContainer.setVisible(true)

            MessageStatusViewType.ERROR -> {
                binding.errorContainer.setVisible(true)
                // The lambda looks up onRetryClickListener when clicked, not when attached.
                binding.retryButton.setOnClickListener { onRetryClickListener.invoke() }
            }
        }
    }
}
