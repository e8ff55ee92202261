package app.ui.appbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.error.ApiErrorMapper
import app.resources2.R
import app.ui.button.TextButtons
import app.media.HorizontalSpacer
import app.media.ResourceIconWithLabel
import app.media.StringText
import app.media.VerticalSpacer
import app.ui.util.withOptionalTestTag
import app.ui.theme2.ThemeProvider
import kotlinx.coroutines.delay
import java.util.NoSuchElementException

/**
 * Fixed height shared by the TopBar and ActionButton rows, so both bars line up at the same
 * height.
 */
val BarHeight = 56.dp

// Disables the navigation icon before running the navigation so repeated taps are ignored.
private fun hideNavWithToast(
    navExecutor: () -> Unit,
    isNavIconEnabled: MutableState<Boolean>,
) {
    // The flag is cleared before the callback runs, so the icon stays disabled for the one-second
    // window even if the callback throws or triggers a recomposition.
    isNavIconEnabled.value = false
    try {
        navExecutor.invoke()
    } catch (e: NoSuchElementException) {
        // Only NoSuchElementException is caught and passed to ApiErrorMapper.logError; any other
        // exception from the callback propagates to the click handler.
        ApiErrorMapper.logError(false, e)
    }
}

/**
 * Lays out one row: an optional navigation icon, then the title (or an empty weighted spacer),
 * then whatever the chosen ToolbarAction renders at the end.
 */
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    @DrawableRes navIconRes: Int? = null,
    navIconTint: Color = ThemeProvider.currentColors.textPrimary,
    title: String? = null,
    toolbarAction: ToolbarAction = ToolbarAction.Empty,
    onNavBack: () -> Unit = {},
    navIconVisible: Boolean = true,
    titleTestTag: String = "titleLabel",
    navTestTag: String = "backButton",
    style: TopBarStyle = topBarStyle(),
) {
    // The style argument's titleStyle is used only when navIconRes is null; any non-null icon
    // resource switches to the toolbarTitle typography, even when navIconVisible is false and no
    // icon is drawn.
    val titleStyle = if (navIconRes == null) style.titleStyle else ThemeProvider.currentTypography.toolbarTitle
    // remember keeps the same state object across recompositions, so a click's disabled flag
    // survives until the effect below resets it.
    var isNavIconEnabled = remember { mutableStateOf(true) }

    // Re-enables the navigation icon one second after a click disabled it.
    LaunchedEffect(isNavIconEnabled.value) {
        // The effect is keyed on the flag, so each change restarts it. For example, a tap at t=0
        // sets false, the effect waits 1000 ms and sets true, and that change restarts the effect,
        // which then does nothing.
        if (!isNavIconEnabled.value) {
            delay(1000)
            isNavIconEnabled.value = true
        }
    }

    Row(
        modifier = modifier
            .height(BarHeight)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        HorizontalSpacer(8.dp)

        // The icon needs both a resource and visibility. Otherwise the title starts right after
        // the 8 dp leading spacer.
        if (navIconRes != null && navIconVisible) {
            IconButton(
                onClick = { hideNavWithToast(onNavBack, isNavIconEnabled) },
                modifier = Modifier.size(40.dp),
                enabled = isNavIconEnabled.value
            ) {
                ResourceIconWithLabel(
                    iconRes = navIconRes,
                    modifier = Modifier.size(24.dp),
                    tint = navIconTint,
                    testTag = navTestTag
                )
            }
        }

        if (title != null) {
            // weight(1f) gives the title all width left over after the icon and the action, which
            // pushes the action to the end. Long titles are cut to one line with an ellipsis.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
                    .withOptionalTestTag(titleTestTag),
                color = ThemeProvider.currentColors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = titleStyle
            )
        } else {
            // Takes the title's place so the toolbar action still sits at the far end when there
            // is no title.
            Spacer(modifier = Modifier.weight(1f))
        }

        // Each ToolbarAction case draws its own end content. Empty adds nothing after the title or
        // spacer.
        when (toolbarAction) {
            is ToolbarAction.Empty -> Unit
            is ToolbarAction.IconAction -> {
                // The padding comes after size, so the 8 dp end padding is taken from the 40 dp
                // box, leaving 32 dp of width for the 24 dp icon.
                IconButton(
                    onClick = toolbarAction.onClick,
                    modifier = Modifier
                        .size(40.dp)
                        .padding(end = 8.dp)
                        .withOptionalTestTag(toolbarAction.testTag)
                ) {
                    ResourceIconWithLabel(
                        iconRes = toolbarAction.iconRes,
                        modifier = Modifier.size(24.dp),
                        tint = toolbarAction.color
                    )
                }
            }
            is ToolbarAction.TextAction -> {
                TextButtons(
                    onClick = toolbarAction.onClick,
                    text = toolbarAction.text,
                    iconRes = toolbarAction.iconRes,
                    badge = toolbarAction.badge,
                    testTag = toolbarAction.testTag
                )
            }
            is ToolbarAction.DualButtons -> {
                // Primary comes first and secondary second, with an 8 dp gap between them. Neither
                // button gets a test tag or badge here.
                TextButtons(
                    onClick = toolbarAction.primaryButtonClick,
                    text = toolbarAction.primaryButtonText,
                    iconRes = toolbarAction.iconRes
                )
                Spacer(modifier = Modifier.width(8.dp))
                TextButtons(
                    onClick = toolbarAction.secondaryButtonClick,
                    text = toolbarAction.secondaryButtonText,
                    iconRes = toolbarAction.secondaryIconRes
                )
            }
            is ToolbarAction.ComposableContent -> {
                toolbarAction.endContent()
            }
        }
    }
}

/**
 * Draws a bar with an optional logo at the start and an optional text button at the end, separated
 * by a weighted spacer.
 */
@Composable
fun ActionButton(
    text: String? = null,
    buttonIconRes: Int? = null,
    @DrawableRes iconRes: Int? = null,
    onAction: () -> Unit = {},
    style: ToolbarStartStyle = actionBarStyle(),
) {
    Row(
        modifier = Modifier
            .height(BarHeight)
            .padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The logo size and tint come from the style, not fixed values, so its width and height
        // can differ.
        iconRes?.let { resId ->
            ResourceIconWithLabel(
                iconRes = resId,
                modifier = Modifier.size(style.logoWidth, style.logoHeight),
                tint = style.logoColor
            )
        }

        Spacer(
            modifier = Modifier.weight(1f)
        )

        // The button is drawn only when both text and buttonIconRes are non-null. If either is
        // missing, only the logo is shown.
        if (text != null && buttonIconRes != null) {
            TextButtons(
                onClick = onAction,
                text = text,
                iconRes = buttonIconRes
            )
        }
    }
}

/**
 * The padding parameter sets the vertical space below the title. The horizontal inset is always 16
 * dp, whatever value is passed.
 */
@Composable
fun TitleRow(
    modifier: Modifier = Modifier,
    title: String,
    style: TextStyle = ThemeProvider.currentTypography.pageTitle,
    padding: Dp = 16.dp,
    color: Color = ThemeProvider.currentColors.textPrimary,
) {
    Column(
        modifier = modifier
    ) {
        StringText(
            text = title,
            style = style,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = color,
            testTag = "titleLabel"
        )

        VerticalSpacer(padding)
    }
}

/**
 * Stacks a title-less TopBar, a top spacer and a TitleRow. The back icon is shown by default, and
 * passing null for navIconRes removes it.
 */
@Composable
fun HeaderBar(
    navIconRes: Int? = R.drawable.ic_back,
    onNavClick: () -> Unit = {},
    navIconVisible: Boolean = true,
    titleStyle: TextStyle = ThemeProvider.currentTypography.pageTitle,
    title: String,
    topSpacing: Dp = 16.dp,
    bottomSpacing: Dp = 16.dp,
) {
    Column {
        // No title is passed, so TopBar fills the gap with its weighted Spacer, and the title
        // is drawn below by TitleRow. Only one "titleLabel" tag is therefore on screen.
        TopBar(
            navIconRes = navIconRes,
            onNavBack = onNavClick,
            navIconVisible = navIconVisible
        )
        VerticalSpacer(topSpacing)
        TitleRow(
            title = title,
            style = titleStyle,
            padding = bottomSpacing
        )
    }
}
