/*
 * Renders one carousel element of a chat message as a rounded card holding an optional image, a
 * title, an optional subtitle and optional action buttons. Construction inflates the layout and
 * builds the binding through initViews, so every child view exists before bindElement is called.
 * bindElement then sets the corner radii from the element's carousel position, the background and
 * image colors from the author, and the image, texts and buttons from the element. Colors and
 * radius sizes come from ChatSdk dependencies, and button taps are forwarded to
 * onActionButtonClick.
 */
package app.chat.ui

import ai.priledex.ui.view.ActionButtonsContainerView
import ai.priledex.ui.view.ImageWithLoadingView
import ai.priledex.ui.view.RoundedFrameLayout
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.chat.applyMediaRatio
import app.chat.utils.ChatItemViewUtils
import app.chat4.CarouselElementGroupPosition
import app.chat4.ChatItemAuthor
import app.chat4.ChatItemCarouselTemplateElement
import R.ChatElementBinding
import app.message.MessageButton
import app.res.ChatSdk
import app.res.R
import app.ui.colors.ColorsProvider
import app.ui.progress.setVisible

internal class ChatElementView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : RoundedFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Defaults to a no-op. The lambda set in setupActionButtons reads this property on every tap,
     * so a callback assigned after binding still receives clicks.
     */
    var onActionButtonClick: ((MessageButton) -> Unit) = {}

    /**
     * Resolved on first use in setupRadii, not during construction, so ChatSdk dependencies only
     * need to be ready by the first bind.
     */
    private val chatItemViewUtils: ChatItemViewUtils by lazy {
        ChatSdk.dependencies.chatItemViewUtils
    }
    private val colorsProvider: ColorsProvider by lazy {
        ChatSdk.dependencies.colorsProvider
    }

    /**
     * Runs when the view is constructed, so binding is assigned before any setup method reads it;
     * a layout without one of the required children makes construction throw.
     */
    init {
        initViews()
    }

    private fun setupActionButtons(element: ChatItemCarouselTemplateElement) {
        // An empty list hides the container; a non-empty one shows it with every button at full
        // width.
        val hasActionButtons = element.buttons.isNotEmpty()
        binding.actionButtonsContainerView.setVisible(hasActionButtons)

        if (hasActionButtons) {
            binding.actionButtonsContainerView.bindButtons(
                buttons = element.buttons,
                fullWidth = true
            )
            // Wraps the outer callback instead of passing its current value, so later reassignment
            // of onActionButtonClick still takes effect.
            binding.actionButtonsContainerView.onActionButtonClick = {
                onActionButtonClick.invoke(it)
            }
        } else {
            // Removes buttons bound for an earlier element when this view is bound again to an
            // element that has none.
            binding.actionButtonsContainerView.clearButtons()
        }
    }

    /**
     * Uses the author passed to bindElement, while the title color in setupTitle uses
     * element.author; the two can differ.
     */
    private fun setupBackgroundType(author: ChatItemAuthor) {
        val newBackgroundColorType = colorsProvider.backgroundColorType(author)
        setBackgroundColorType(newBackgroundColorType)
    }

    // Rounds each corner with the large or small radius depending on the element's place in the carousel.
    private fun setupRadii(element: ChatItemCarouselTemplateElement) {
        val elementGroupPosition = element.carouselElementGroupPosition
        with(chatItemViewUtils) {
            // Used as a value with no else branch, so the compiler requires a branch for every
            // position. For example, LEFT_TOP rounds the top-left and bottom-right corners with
            // largeRadius and the other two with smallRadius. ALL_SMALL and ALL_BOTTOM both give
            // four small corners, and ALL_LARGE and RIGHT_TOP both give four large corners.
            val newCornerRadii = when (elementGroupPosition) {
                CarouselElementGroupPosition.LEFT_TOP -> {
                    RoundedFrameLayout.CornerRadii(
                        topLeft = largeRadius,
                        topRight = smallRadius,
                        bottomLeft = smallRadius,
                        bottomRight = largeRadius
                    )
                }
                CarouselElementGroupPosition.RIGHT_TOP -> {
                    RoundedFrameLayout.CornerRadii(
                        topLeft = largeRadius,
                        topRight = largeRadius,
                        bottomLeft = largeRadius,
                        bottomRight = largeRadius
                    )
                }
                CarouselElementGroupPosition.RIGHT_BOTTOM -> {
                    RoundedFrameLayout.CornerRadii(
                        topLeft = largeRadius,
                        topRight = smallRadius,
                        bottomLeft = smallRadius,
                        bottomRight = smallRadius
                    )
                }
                CarouselElementGroupPosition.LEFT_BOTTOM -> {
                    RoundedFrameLayout.CornerRadii(
                        topLeft = largeRadius,
                        topRight = largeRadius,
                        bottomLeft = largeRadius,
                        bottomRight = smallRadius
                    )
                }

                CarouselElementGroupPosition.ALL_BOTTOM -> {
                    RoundedFrameLayout.CornerRadii(
                        topLeft = smallRadius,
                        topRight = smallRadius,
                        bottomLeft = smallRadius,
                        bottomRight = smallRadius
                    )
                }
                CarouselElementGroupPosition.ALL_TOP -> {
                    RoundedFrameLayout.CornerRadii(
                        topLeft = smallRadius,
                        topRight = largeRadius,
                        bottomLeft = largeRadius,
                        bottomRight = smallRadius
                    )
                }

                CarouselElementGroupPosition.ALL_LEFT -> {
                    RoundedFrameLayout.CornerRadii(
                        topLeft = smallRadius,
                        topRight = smallRadius,
                        bottomLeft = smallRadius,
                        bottomRight = largeRadius
                    )
                }
                CarouselElementGroupPosition.ALL_RIGHT -> {
                    RoundedFrameLayout.CornerRadii(
                        topLeft = smallRadius,
                        topRight = largeRadius,
                        bottomLeft = largeRadius,
                        bottomRight = largeRadius
                    )
                }

                CarouselElementGroupPosition.ALL_SMALL -> {
                    RoundedFrameLayout.CornerRadii(
                        topLeft = smallRadius,
                        topRight = smallRadius,
                        bottomLeft = smallRadius,
                        bottomRight = smallRadius
                    )
                }
                CarouselElementGroupPosition.ALL_LARGE -> {
                    RoundedFrameLayout.CornerRadii(
                        topLeft = largeRadius,
                        topRight = largeRadius,
                        bottomLeft = largeRadius,
                        bottomRight = largeRadius
                    )
                }
            }
            // Passes the radius values from chatItemViewUtils through unchanged.
            setCornerRadiiPx(newCornerRadii)
        }
    }

    private fun setupSubTitle(element: ChatItemCarouselTemplateElement) {
        // Only null hides the subtitle. An empty string keeps the view visible with empty text,
        // and a null subtitle leaves the old text and color in place while hidden.
        val hasSubTitle = element.subtitle != null
        binding.subtitleTextView.setVisible(hasSubTitle)
        element.subtitle?.let { subtitle ->
            val newSubtitleColor = colorsProvider.buttonColors.subtitleColor
            with(binding.subtitleTextView) {
                text = subtitle
                setTextColor(newSubtitleColor)
            }
        }
    }

    private fun setupTitle(element: ChatItemCarouselTemplateElement) {
        // The title is always shown, and its color is chosen per element.author.
        val newTitleTextColor = colorsProvider.authorTextColor(element.author)
        with(binding.titleTextView) {
            text = element.title
            setTextColor(newTitleTextColor)
        }
    }

    fun bindElement(
        author: ChatItemAuthor,
        element: ChatItemCarouselTemplateElement
    ) {
        // Radii and background are applied first because they belong to the card itself rather
        // than to any child view.
        setupRadii(element = element)
        setupBackgroundType(author)
        // A null URL hides the image view. Its scale type, tint, background and ratio are still
        // applied, but no load is started.
        val hasImage = element.imageUrl != null
        with(binding.imageWithLoadingView) {
            this.setVisible(hasImage)
            this.scaleType = ImageView.ScaleType.CENTER_CROP
            // The Unspecified author gets its own loading tint and background color; every other
            // author shares the default pair.
            this.setLoadingViewColorTint(
                if (author == ChatItemAuthor.Unspecified) {
                    colorsProvider.buttonColors.unspecifiedLoadingTint
                } else {
                    colorsProvider.buttonColors.loadingTint
                })

            this.setBackgroundColor(
                if (author == ChatItemAuthor.Unspecified) {
                    colorsProvider.buttonColors.unspecifiedBackgroundColor
                } else {
                    colorsProvider.buttonColors.backgroundColor
                }
            )
            this.applyMediaRatio(
                element.mediaRatio,
                this@ChatElementView.binding.bubbleContentConstraintLayout
            )
            // Loading is requested only after the scale type, colors and ratio are set, and only
            // when a URL exists.
            element.imageUrl?.let { url ->
                this.loadImageUrl(url)
            }
        }
        // Texts and buttons are set after the image, each by its own setup method reading the same
        // element.
        setupTitle(element = element)
        setupSubTitle(element = element)
        setupActionButtons(element = element)
    }

    // Inflates the layout into this view and binds its children; fails with the id of the first missing child.
    fun initViews() {
        val inflater = LayoutInflater.from(context)
        // Passing this as the root attaches the inflated children to this view, which is where
        // findChildViewById searches.
        inflater.inflate(R.layout.chat_element_view, this)

        // id always holds the child currently being looked up, so the exception names the first
        // one not found. For example, if subtitleTextView is absent, id is R.id.subtitleTextView
        // when the chain falls through.
        var id: Int = R.id.actionButtonsContainerView
        val actionButtonsContainerView: ActionButtonsContainerView? =
            ViewBindings.findChildViewById(this, id)
        if (actionButtonsContainerView != null) {
            id = R.id.bubbleContentConstraintLayout
            val bubbleContentConstraintLayout: ConstraintLayout? =
                ViewBindings.findChildViewById(this, id)
            if (bubbleContentConstraintLayout != null) {
                id = R.id.imageWithLoadingView
                val imageWithLoadingView: ImageWithLoadingView? =
                    ViewBindings.findChildViewById(this, id)
                if (imageWithLoadingView != null) {
                    id = R.id.subtitleTextView
                    val subtitleTextView: TextView? =
                        ViewBindings.findChildViewById(this, id)
                    if (subtitleTextView != null) {
                        id = R.id.titleTextView
                        val titleTextView: TextView? =
                            ViewBindings.findChildViewById(this, id)
                        if (titleTextView != null) {
                            // Reached only when all five children were found; the return skips the
                            // exception below.
                            binding = ChatElementBinding(
                                this,
                                actionButtonsContainerView,
                                bubbleContentConstraintLayout,
                                imageWithLoadingView,
                                subtitleTextView,
                                titleTextView
                            )
                            return
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, and resources.getResourceName turns id into a
        // readable resource name.
        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
    }

    /**
     * Assigned only inside initViews. Reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ChatElementBinding
}
