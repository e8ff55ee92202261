/*
 * A chat input bar that inflates its layout into itself, takes its colors and hint from the SDK
 * providers, and reports user actions through four replaceable callback properties. Typed text
 * goes from the EditText watcher into updateButtonsVisibility, which swaps the send and attach
 * buttons, and then out to afterTextChanged. A send click passes non-blank text to
 * onSendTextButtonClick and clears the field, which runs the watcher again with empty text. The
 * init block must inflate the binding before any other setup step, because every later step reads
 * the lateinit binding.
 */
package ai.priledex.ui.view

import R.ChatInputViewBinding
import androidx.core.view.isVisible
import extensions.setOnTouchActionUpListener
import style.BackgroundColorType.FillColor
import sdk.R
import app.res.PriledexSdk
import android.animation.LayoutTransition
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Space
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

internal class ChatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned only in inflateBinding, which either assigns it or throws, so reading it before
     * that call throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ChatInputViewBinding

    /**
     * The callbacks default to no-ops, so events are dropped until a host assigns them; each is
     * read at event time, so it can be replaced at any point.
     */
    var onSendTextButtonClick: (String) -> Unit = {}
    var onPickAttachmentButtonClick: () -> Unit = {}
    var afterTextChanged: (String) -> Unit = {}
    var onTextInputTouchActionUpInside: () -> Unit = {}

    /**
     * Lazy, but first read during init, so PriledexSdk.dependencies must be ready before this view
     * is constructed.
     */
    private val colorsProvider by lazy { PriledexSdk.dependencies.colorsProvider }
    /**
     * Also lazy and first read during init, in setupEditText, so the same readiness rule applies.
     */
    private val stringsProvider by lazy { PriledexSdk.dependencies.stringsProvider }

    init {
        inflateBinding()
        enableLayoutTransition()
        applyBackgroundColor()
        applyIconColors()
        setupEditText()
        applyInputBackgroundColor()
        setupSendButton()
        setupPickAttachmentButton()
        // Sets the starting state for an empty field: the attach button is shown and the send
        // button is hidden.
        updateButtonsVisibility("")
    }

    private fun enableLayoutTransition() {
        // Animates changes to the children, such as the send and attach buttons swapping
        // visibility.
        layoutTransition = LayoutTransition()
    }

    private fun updateButtonsVisibility(text: String) {
        // Whitespace-only text counts as empty, so "  " keeps the attach button shown; exactly one
        // of the two buttons is visible at a time.
        val isEmptyText = text.isBlank()
        binding.sendTextButton.isVisible = !isEmptyText
        binding.pickAttachmentButton.isVisible = isEmptyText
    }

    private fun applyBackgroundColor() {
        binding.root.setBackgroundColor(colorsProvider.chatInputColors.backgroundColor)
    }

    private fun inflateBinding() {
        LayoutInflater.from(context).inflate(R.layout.chat_input_view, this)
        // Every child view is required; the id of the first one not found is reported
        var missingId = R.id.buttons_barrier
        if (ViewBindings.findChildViewById<Barrier>(this, missingId) != null) {
            missingId = R.id.bottom_space
            if (ViewBindings.findChildViewById<Space>(this, missingId) != null) {
                missingId = R.id.pick_attachment_button
                val pickAttachmentButton = ViewBindings.findChildViewById<PriledexVectorView>(this, missingId)
                if (pickAttachmentButton != null) {
                    missingId = R.id.send_text_button
                    val sendTextButton = ViewBindings.findChildViewById<PriledexVectorView>(this, missingId)
                    if (sendTextButton != null) {
                        missingId = R.id.input_edit_text
                        val inputEditText = ViewBindings.findChildViewById<EditText>(this, missingId)
                        if (inputEditText != null) {
                            missingId = R.id.input_background
                            val inputBackground = ViewBindings.findChildViewById<View>(this, missingId)
                            if (inputBackground != null) {
                                // The barrier and the space are only checked for presence; the
                                // binding keeps the root and the four views that the setup code
                                // uses.
                                binding = ChatInputViewBinding(
                                    this,
                                    pickAttachmentButton,
                                    sendTextButton,
                                    inputEditText,
                                    inputBackground
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId holds the failing id; for
        // example, a layout without send_text_button reports that resource name.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun applyIconColors() {
        binding.sendTextButton.setFillColorType(colorsProvider.chatInputColors.sendTextButtonFillColor)
        binding.pickAttachmentButton.setFillColorType(FillColor(colorsProvider.chatInputColors.pickAttachmentButtonColor))
    }

    private fun setupEditText() {
        binding.inputEditText.apply {
            hint = stringsProvider.chatInputStrings.inputHint
            setHintTextColor(colorsProvider.chatInputColors.hintTextColor)
            setTextColor(colorsProvider.chatInputColors.textColor)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(editable: Editable?) {
                    val editableString = editable.toString()
                    updateButtonsVisibility(editableString)
                    // The qualifier calls the view's callback property rather than this
                    // TextWatcher's own afterTextChanged method of the same name.
                    this@ChatInputView.afterTextChanged.invoke(editableString)
                }
            })
            setOnTouchActionUpListener { onTextInputTouchActionUpInside.invoke() }
        }
    }

    private fun setupPickAttachmentButton() {
        binding.pickAttachmentButton.apply {
            setOnClickListener { onPickAttachmentButtonClick.invoke() }
            setFillColorType(FillColor(colorsProvider.chatInputColors.pickAttachmentButtonColor))
        }
    }

    private fun setupSendButton() {
        binding.sendTextButton.setOnClickListener {
            // The text is read at click time, so the callback gets exactly what is shown in the
            // field.
            val inputString = binding.inputEditText.text.toString()
            // Blank or whitespace-only input is ignored, and the field is left unchanged.
            if (inputString.isNotBlank().not()) return@setOnClickListener
            onSendTextButtonClick.invoke(inputString)
            // Runs after the callback, so the host still gets the text; clearing fires
            // afterTextChanged with "", which shows the attach button again.
            binding.inputEditText.setText("")
        }
    }

    private fun applyInputBackgroundColor() {
        binding.inputBackground.setBackgroundColor(colorsProvider.chatInputColors.inputBackgroundColor)
    }
}
