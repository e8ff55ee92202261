/*
 * Provides two status-screen entry points and a getter for the shared Lottie assets.
 * StatusScreenWithActions passes its arguments on to statusScreen and turns the optional resource
 * into the icon slot's content. StatusScreenContent passes its arguments by position to
 * resourceStatusScreen, which receives the resource itself. Only StatusScreenWithActions offers
 * screen info, scrolling and a close button.
 */
package com.prirovan.app.common.design.states

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.analytics.data.ScreenInfo
import app.checkbox.IconPreview
import app.checkbox.SwipeActionIcon
import app.checkbox.SwipeActionWithLabel
import app.status.ButtonResources
import app.status.ScreenStateResourceAssets
import app.status.resourceStatusScreen
import app.status.statusScreen
import app.ui.theme2.ThemeProvider

/*
 * Kotlin form of the status screens of StatusScreenKt.java, which stand there in the compiler's
 * form (explicit composer and change flags). Defaults follow that file: buttons full width, no
 * test tag on the negative button.
 */

/** A status screen whose icon slot shows the given resource (icon, image, Lottie or custom content). */
@Composable
fun StatusScreenWithActions(
    modifier: Modifier = Modifier,
    resource: ScreenStateResource? = null,
    title: String? = null,
    description: String? = null,
    content: (@Composable () -> Unit)? = null,
    primaryButton: ButtonResources? = null,
    secondaryButton: ButtonResources? = null,
    tertiaryButton: ButtonResources? = null,
    fullWidthButtons: Boolean = true,
    isLoading: Boolean = false,
    backgroundColor: Color = ThemeProvider.currentColors.background,
    titleTestTag: String? = "statusTitleLabel",
    descriptionTestTag: String? = "statusDescriptionLabel%s",
    positiveButtonTestTag: String? = "statusPositiveButton",
    negativeButtonTestTag: String? = null,
    screenInfo: ScreenInfo? = null,
    scrollable: Boolean = false,
    showCloseButton: Boolean = false,
    onCloseClick: () -> Unit = {},
    showTopBar: Boolean = false,
    onNavigationClick: () -> Unit = {},
) {
    // Arguments here are passed by name, so the order of statusScreen's parameters does not
    // matter. In StatusScreenContent they are passed by position, so that list must follow
    // resourceStatusScreen's parameter order exactly.
    statusScreen(
        modifier = modifier,
        title = title,
        description = description,
        content = content,
        primaryButton = primaryButton,
        secondaryButton = secondaryButton,
        tertiaryButton = tertiaryButton,
        fullWidthButtons = fullWidthButtons,
        isLoading = isLoading,
        backgroundColor = backgroundColor,
        titleTestTag = titleTestTag,
        descriptionTestTag = descriptionTestTag,
        positiveButtonTestTag = positiveButtonTestTag,
        negativeButtonTestTag = negativeButtonTestTag,
        screenInfo = screenInfo,
        showCloseButton = showCloseButton,
        scrollable = scrollable,
        onCloseClick = onCloseClick,
        iconState = {
            when (resource) {
                // A null resource leaves the icon slot empty. Each other kind goes to its own
                // composable. Icon and Image both carry an icon id, but pass it to different
                // composables. Lottie passes its id together with the theme's icon colour. Custom
                // renders its own content.
                null -> Unit
                is ScreenStateResource.Icon -> SwipeActionWithLabel(resource.iconId)
                is ScreenStateResource.Image -> SwipeActionIcon(resource.iconId)
                is ScreenStateResource.Custom -> resource.renderContent()
                is ScreenStateResource.Lottie -> IconPreview(resource.lottieId, ThemeProvider.currentColors.iconColor)
            }
        },
        showTopBar = showTopBar,
        onNavigationClick = onNavigationClick,
    )
}

/** A full-screen status view on the theme's background: resource, texts and up to three buttons. */
@Composable
fun StatusScreenContent(
    modifier: Modifier = Modifier,
    resource: ScreenStateResource? = null,
    title: String? = null,
    description: String? = null,
    content: (@Composable () -> Unit)? = null,
    primaryButton: ButtonResources? = null,
    secondaryButton: ButtonResources? = null,
    tertiaryButton: ButtonResources? = null,
    fullWidthButtons: Boolean = true,
    isLoading: Boolean = false,
    backgroundColor: Color = ThemeProvider.currentColors.background,
    titleTestTag: String? = "statusTitleLabel",
    descriptionTestTag: String? = "statusDescriptionLabel%s",
    positiveButtonTestTag: String? = "statusPositiveButton",
    negativeButtonTestTag: String? = null,
    showTopBar: Boolean = false,
    onNavigationClick: () -> Unit = {},
) = resourceStatusScreen(
    modifier, resource, title, description, content, primaryButton, secondaryButton, tertiaryButton,
    fullWidthButtons, isLoading, backgroundColor, titleTestTag, descriptionTestTag,
    positiveButtonTestTag, negativeButtonTestTag, showTopBar, onNavigationClick,
)

/** The shared Lottie resources of the status screens. */
fun statusLottieResources(): ScreenStateResourceAssets = StatusLottieResources.getLottieResources()
