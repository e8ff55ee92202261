/*
 * Composables that lay out full-screen status pages: an icon slot, optional title and description,
 * custom content, up to three action buttons and a bottom loading indicator. resourceStatusScreen
 * draws a full-size background box and passes every other argument to StatusScreenWithActions.
 * statusScreen builds the layout itself: a Box holding an optional top bar and close button, a
 * centred Column that stacks the sections, and an optional loader, followed by PageContent for the
 * given screen info. refreshButton centres a refresh text button on a full-screen background.
 */
package app.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.analytics.data.ScreenInfo
import app.checkbox.LoaderIcon
import app.checkbox.PageContent
import app.media.BaseText
import app.media.VerticalSpacer
import app.resources2.R
import app.ui.appbar.TopBar
import app.ui.button.PrimaryButton
import app.ui.button.PrimaryTextButton
import app.ui.button.SecondaryButton
import app.ui.button.SecondaryTextButton
import app.ui.button.TertiaryButton
import app.ui.button.TextIconButton
import app.ui.theme2.ThemeProvider
import app.ui.util.clickable
import com.prirovan.app.common.design.states.ScreenStateResource
import com.prirovan.app.common.design.states.StatusScreenWithActions

// Scrolls the content vertically only when enabled.
private fun Modifier.verticalScrollIf(enabled: Boolean): Modifier = composed {
  // composed is needed because rememberScrollState may only be called during composition, so each
  // element using this modifier gets its own scroll state; when disabled the receiver is returned
  // unchanged and no scroll state is created.
  if (enabled) this.verticalScroll(rememberScrollState()) else this
}

@Composable
fun resourceStatusScreen(
        modifier: Modifier = Modifier,
        resource: ScreenStateResource? = null,
        title: String? = null,
        description: String? = null,
        content: (@Composable () -> Unit)? = null,
        primaryButton: ButtonResources? = null,
        secondaryButton: ButtonResources? = null,
        tertiaryButton: ButtonResources? = null,
        fullWidthButtons: Boolean = false,
        isLoading: Boolean = false,
        backgroundColor: Color = ThemeProvider.colors.background,
        titleTestTag: String? = "statusTitleLabel",
        descriptionTestTag: String? = "statusDescriptionLabel%s",
        positiveButtonTestTag: String? = "statusPositiveButton",
        negativeButtonTestTag: String? = "statusNegativeButton",
        showTopBar: Boolean = false,
        onNavigationClick: () -> Unit = {},
) {
  // fillMaxSize and background come before the caller's modifier, so the background always covers
  // the whole screen even if the caller adds padding or size limits.
  Box(
          modifier = Modifier.fillMaxSize().background(backgroundColor).then(modifier),
          contentAlignment = Alignment.Center
  ) {
    StatusScreenWithActions(
            resource = resource,
            title = title,
            description = description,
            content = content,
            primaryButton = primaryButton,
            secondaryButton = secondaryButton,
            tertiaryButton = tertiaryButton,
            fullWidthButtons = fullWidthButtons,
            isLoading = isLoading,
            titleTestTag = titleTestTag,
            descriptionTestTag = descriptionTestTag,
            positiveButtonTestTag = positiveButtonTestTag,
            negativeButtonTestTag = negativeButtonTestTag,
            showTopBar = showTopBar,
            onNavigationClick = onNavigationClick,
    )
  }
}

/**
 * iconState is required and is always drawn first in the column. Null test tags fall back to the
 * same literals used as defaults, and negativeButtonTestTag defaults to null, so the secondary
 * button ends up tagged "statusNegativeButton" unless a tag is passed. From colors, only
 * bodyTextColor is read here, for the description, while the title uses the theme's textPrimary.
 */
@Composable
fun statusScreen(
        modifier: Modifier = Modifier,
        title: String? = null,
        description: String? = null,
        content: (@Composable () -> Unit)? = null,
        primaryButton: ButtonResources? = null,
        secondaryButton: ButtonResources? = null,
        tertiaryButton: ButtonResources? = null,
        fullWidthButtons: Boolean = false,
        isLoading: Boolean = false,
        backgroundColor: Color = ThemeProvider.colors.background,
        titleTestTag: String? = "statusTitleLabel",
        descriptionTestTag: String? = "statusDescriptionLabel%s",
        positiveButtonTestTag: String? = "statusPositiveButton",
        negativeButtonTestTag: String? = null,
        screenInfo: ScreenInfo? = null,
        showCloseButton: Boolean = false,
        scrollable: Boolean = false,
        onCloseClick: () -> Unit = {},
        iconState: @Composable () -> Unit,
        showTopBar: Boolean = false,
        onNavigationClick: () -> Unit = {},
        colors: ScreenStateStyle = statusScreenColors(),
) {
  // The system-bar insets are applied to the outer Box, so the top bar, close button, column and
  // loader all stay clear of the status and navigation bars.
  Box(modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
    if (showTopBar) {
      // The top bar and close button come before the Column in this Box, so the Column and loader
      // are drawn over them wherever a tall column overlaps.
      TopBar(navIconRes = R.drawable.ic_navigation, onNavBack = onNavigationClick)
    }
    if (showCloseButton) {
      // Arguments are positional: modifier anchoring the button to the top-right corner, click
      // handler, label, then icon.
      TextIconButton(
              Modifier.align(Alignment.TopEnd),
              onCloseClick,
              stringResource(R.string.close),
              R.drawable.ic_close
      )
    }
    // The background is applied before the optional scroll, so it fills the column's visible
    // bounds; the caller's modifier comes after the scroll, so any padding it adds moves with the
    // scrolled content.
    Column(
            modifier =
                    Modifier.align(Alignment.Center)
                            .background(backgroundColor)
                            .verticalScrollIf(scrollable)
                            .then(modifier),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
    ) {
      iconState()
      // Each optional section brings its own 8dp spacer, so a section left out also leaves no gap.
      if (title != null) {
        VerticalSpacer(8.dp)
        BaseText(
                text = title,
                style = ThemeProvider.typography.title,
                modifier = Modifier.padding(horizontal = 48.dp),
                color = ThemeProvider.colors.textPrimary,
                textAlign = TextAlign.Center,
                testTag = titleTestTag ?: "statusTitleLabel"
        )
      }
      if (description != null) {
        VerticalSpacer(8.dp)
        BaseText(
                text = description,
                style = ThemeProvider.typography.body,
                modifier = Modifier.padding(horizontal = 48.dp),
                color = colors.bodyTextColor,
                textAlign = TextAlign.Center,
                testTag = descriptionTestTag ?: "statusDescriptionLabel%s"
        )
      }
      if (content != null) {
        VerticalSpacer(8.dp)
        content()
      }
      // The first shown button gets a 24dp gap to separate actions from the text above; later
      // buttons use 8dp.
      if (primaryButton != null) {
        VerticalSpacer(24.dp)
        // fullWidthButtons switches between padded filled buttons and text-style buttons. Only
        // PrimaryButton receives the button's isLoading; PrimaryTextButton gets no loading state.
        when (fullWidthButtons) {
          true ->
                  PrimaryButton(
                          modifier = Modifier.padding(horizontal = 48.dp),
                          onClick = primaryButton.onClick,
                          text = stringResource(primaryButton.text),
                          icon = primaryButton.iconStart,
                          isLoading = primaryButton.isLoading,
                          testTag = positiveButtonTestTag ?: "statusPositiveButton",
                  )
          false ->
                  PrimaryTextButton(
                          onClick = primaryButton.onClick,
                          text = stringResource(primaryButton.text),
                          icon = primaryButton.iconStart,
                          testTag = positiveButtonTestTag ?: "statusPositiveButton"
                  )
        }
      }
      if (secondaryButton != null) {
        // For example, with a secondary button but no primary one the gap is 24dp; with both it is
        // 8dp.
        VerticalSpacer((if (primaryButton == null) 24 else 8).dp)
        when (fullWidthButtons) {
          // Here the secondary button's isLoading does not show a spinner; it only disables the
          // button.
          true ->
                  SecondaryButton(
                          modifier = Modifier.padding(horizontal = 48.dp),
                          onClick = secondaryButton.onClick,
                          text = stringResource(secondaryButton.text),
                          icon = secondaryButton.iconStart,
                          enabled = !secondaryButton.isLoading,
                          testTag = negativeButtonTestTag ?: "statusNegativeButton"
                  )
          false ->
                  SecondaryTextButton(
                          onClick = secondaryButton.onClick,
                          text = stringResource(secondaryButton.text),
                          icon = secondaryButton.iconStart,
                          testTag = negativeButtonTestTag ?: "statusNegativeButton"
                  )
        }
      }
      if (tertiaryButton != null) {
        // This gap is 24dp only when neither a primary nor a secondary button is shown.
        VerticalSpacer(if (primaryButton == null && secondaryButton == null) 24.dp else 8.dp)
        when (fullWidthButtons) {
          // Positional arguments: padding, click handler, label, icon, then the enabled flag taken
          // from the negated isLoading. Neither tertiary variant receives a test tag.
          true ->
                  TertiaryButton(
                          Modifier.padding(horizontal = 48.dp),
                          tertiaryButton.onClick,
                          stringResource(tertiaryButton.text),
                          tertiaryButton.iconStart,
                          !tertiaryButton.isLoading
                  )
          false ->
                  TextIconButton(
                          onClick = tertiaryButton.onClick,
                          text = stringResource(tertiaryButton.text),
                          icon = tertiaryButton.iconStart
                  )
        }
      }
    }
    // This screen-level isLoading is separate from each button's isLoading. The loader is the last
    // child of the Box, so it is drawn above the column, 16dp from the bottom.
    if (isLoading) {
      Box(modifier = Modifier.padding(bottom = 16.dp).align(Alignment.BottomCenter)) {
        LoaderIcon(32.dp)
      }
    }
  }
  // PageContent is called after the Box and receives screenInfo, which may be null.
  PageContent(screenInfo)
}

/**
 * The Box fills the available space with the theme background and carries the project's clickable
 * modifier with no handler; onClick is passed only to the centred refresh button.
 */
@Composable
fun refreshButton(onClick: () -> Unit) {
  Box(
          modifier =
                  Modifier.background(ThemeProvider.colors.background)
                          .fillMaxSize()
                          .clickable(),
          contentAlignment = Alignment.Center
  ) {
    SecondaryTextButton(
            onClick = onClick,
            text = stringResource(R.string.refresh),
            icon = R.drawable.ic_refresh
    )
  }
}
