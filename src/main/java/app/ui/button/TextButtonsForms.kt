package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.button.BadgeContent
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import app.ui.util.withOptionalTestTag

/**
 * Kotlin form of the buttons of TextButtons.kt, which stand there in the compiler's form (explicit
 * composer and change flags) and cannot be called from Kotlin. Defaults follow that file: a filled
 * button fills with the theme's primary color and draws in its surface color; outlined buttons
 * use the reverse and a stroke in the content color. While loading, a spinner replaces the text
 * and clicks are ignored.
 */
object TextButtons {

    @Composable
    fun filledButton(
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
        text: String,
        loading: Boolean = false,
        enabled: Boolean = true,
        desc: String? = null,
        testTag: String? = null,
        bg: Color = ThemeProvider.currentColors.primary,
        fg: Color = ThemeProvider.currentColors.surface,
        disabled: Color? = null,
    ) = ButtonBody(modifier, onClick, text, loading, enabled, desc, testTag, bg, fg, disabled ?: fg, stroke = null)

    @Composable
    fun outlinedTextButton(
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
        text: String,
        enabled: Boolean = true,
        loading: Boolean = false,
        desc: String? = null,
        testTag: String? = null,
        bg: Color = ThemeProvider.currentColors.surface,
        fg: Color = ThemeProvider.currentColors.primary,
        stroke: Color = fg,
    ) = ButtonBody(modifier, onClick, text, loading, enabled, desc, testTag, bg, fg, fg, stroke)

    /** The screen's main action: a full-width filled button. */
    @Composable
    fun primaryButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        loading: Boolean = false,
        enabled: Boolean = true,
        testTag: String? = null,
    ) = filledButton(modifier.fillMaxWidth(), onClick, text, loading, enabled, testTag = testTag)

    /** The screen's second action: a full-width outlined button. */
    @Composable
    fun secondaryButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        loading: Boolean = false,
        enabled: Boolean = true,
        testTag: String? = null,
    ) = outlinedTextButton(modifier.fillMaxWidth(), onClick, text, enabled, loading, testTag = testTag)

    @Composable
    fun FilledButton(
        onClick: () -> Unit,
        text: String,
        modifier: Modifier = Modifier,
        loading: Boolean = false,
        enabled: Boolean = true,
    ) = filledButton(modifier, onClick, text, loading, enabled)
}

/**
 * A text button without a fill, as the app bar shows its text actions: an optional icon before
 * the text, and an optional badge after it.
 */
@Composable
fun TextButtons(
    onClick: () -> Unit,
    text: String,
    iconRes: Int? = null,
    badge: BadgeContent? = null,
    testTag: String? = null,
    modifier: Modifier = Modifier,
    color: Color = ThemeProvider.currentColors.primary,
) {
    Row(
        modifier = modifier
            .heightIn(min = 40.dp)
            .withOptionalTestTag(testTag)
            .clickableWithIndication(onClick = onClick)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        iconRes?.let {
            Icon(painter = painterResource(it), contentDescription = null, tint = color, modifier = Modifier.size(24.dp))
            Spacer(Modifier.width(4.dp))
        }
        Text(text = text, style = ThemeProvider.currentTypography.label, color = color)
        badge?.let {
            Spacer(Modifier.width(4.dp))
            Text(
                text = it.badgeText,
                style = it.badgeTextStyle,
                color = it.badgeTextColor,
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(it.badgeBackgroundColor)
                    .padding(horizontal = 4.dp)
            )
        }
    }
}

/**
 * Kotlin form of LoadingButton in LoadingButtonKt.kt (compiler form there): a button filled with
 * color (the theme's primary by default) and stroked with borderColor (its surface), whose text
 * gives way to a spinner while loading.
 */
@Composable
fun LoadingButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    icon: Int? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    testTag: String? = null,
    color: Color = ThemeProvider.currentColors.primary,
    borderColor: Color = ThemeProvider.currentColors.surface,
) {
    val fg = ThemeProvider.currentColors.surface
    ButtonBody(modifier, onClick, text, isLoading, enabled, null, testTag, color, fg, fg, borderColor, icon)
}

/** A full-width button filled with backgroundColor, the theme's primary colour by default. */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    icon: Int? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    testTag: String? = null,
    backgroundColor: Color = ThemeProvider.currentColors.primary,
    textColor: Color = ThemeProvider.currentColors.surface,
) = ButtonBody(modifier.fillMaxWidth(), onClick, text, isLoading, enabled, null, testTag, backgroundColor, textColor, textColor, null, icon)

/** A full-width button outlined in borderColor, the text colour by default. */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    icon: Int? = null,
    enabled: Boolean = true,
    testTag: String? = null,
    textColor: Color = ThemeProvider.currentColors.primary,
    borderColor: Color = textColor,
    backgroundColor: Color = ThemeProvider.currentColors.surface,
    height: Dp = 48.dp,
) = ButtonBody(modifier.fillMaxWidth().height(height), onClick, text, false, enabled, null, testTag, backgroundColor, textColor, textColor, borderColor, icon)

@Composable
private fun ButtonBody(
    modifier: Modifier,
    onClick: () -> Unit,
    text: String,
    loading: Boolean,
    enabled: Boolean,
    desc: String?,
    testTag: String?,
    bg: Color,
    fg: Color,
    disabled: Color,
    stroke: Color?,
    icon: Int? = null,
) {
    val shape = RoundedCornerShape(4.dp)
    val content = if (enabled) fg else disabled
    Row(
        modifier = modifier
            .heightIn(min = 48.dp)
            .clip(shape)
            .background(bg, shape)
            .let { if (stroke != null) it.border(1.dp, stroke, shape) else it }
            .withOptionalTestTag(testTag)
            .let { if (desc != null) it.semantics { contentDescription = desc } else it }
            .clickableWithIndication(onClick = onClick, enabled = enabled && !loading)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = content, strokeWidth = 2.dp)
        } else {
            icon?.let {
                Icon(painter = painterResource(it), contentDescription = null, tint = content, modifier = Modifier.size(24.dp))
                Spacer(Modifier.width(8.dp))
            }
            Text(text = text, style = ThemeProvider.currentTypography.label, color = content, textAlign = TextAlign.Center)
        }
    }
}

/** A full-width button with neither fill nor outline: the third, least prominent action. */
@Composable
fun TertiaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    icon: Int? = null,
    enabled: Boolean = true,
    testTag: String? = null,
) {
    val color = ThemeProvider.currentColors.primary
    ButtonBody(modifier.fillMaxWidth(), onClick, text, false, enabled, null, testTag, Color.Transparent, color, color, null, icon)
}

/** A compact text action with an optional icon before the text. */
@Composable
fun TextIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    icon: Int? = null,
    testTag: String? = null,
) = TextButtons(onClick = onClick, text = text, iconRes = icon, testTag = testTag, modifier = modifier)

/** A compact text action in the theme's primary colour. */
@Composable
fun PrimaryTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    icon: Int? = null,
    testTag: String? = null,
) = TextButtons(onClick = onClick, text = text, iconRes = icon, testTag = testTag, modifier = modifier)

/** A compact text action in the theme's secondary text colour. */
@Composable
fun SecondaryTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    icon: Int? = null,
    testTag: String? = null,
) = TextButtons(
    onClick = onClick, text = text, iconRes = icon, testTag = testTag, modifier = modifier,
    color = ThemeProvider.currentColors.textSecondary,
)

/** A compact text action in the theme's link colour; analyticsEvent names the button (its test tag). */
@Composable
fun TextLinkButton(
    onClick: () -> Unit,
    text: String,
    analyticsEvent: String? = null,
    modifier: Modifier = Modifier,
) = TextButtons(
    onClick = onClick, text = text, testTag = analyticsEvent, modifier = modifier,
    color = ThemeProvider.currentColors.link,
)
