/*
 * Draws small count indicators in Jetpack Compose, alone or over an icon. A count goes through
 * formatCount, which caps it at 99 plus a suffix. It then goes through indicator, which picks a
 * minimum width from the text length and draws either a bordered rectangular row or a rounded
 * Material badge, depending on the container style. tabItem puts an indicator over a tinted,
 * optionally clickable icon, and progressCounter puts one over a Lottie animation that plays once
 * while enabled.
 */
package app.checkbox

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Badge
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextOverflow
import app.media.ResourceIconWithLabel
import app.media.StringText
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.resetToBeginning

/**
 * Always uses indicator's default style, and a count of zero or below is still drawn as its plain
 * number, such as "0".
 */
@Composable
fun numberLabel(
    modifier: Modifier = Modifier,
    count: Int,
    prefix: String = "",
    suffix: String = "+",
) {
    indicator(
        modifier = modifier,
        text = formatCount(count, prefix, suffix),
    )
}

@Composable
private fun indicator(
    modifier: Modifier = Modifier,
    text: String,
    style: ContainerStyle = createSearchBarStyle(),
) {
    // Width follows the formatted text's character count, prefix and suffix included: "7" takes
    // oneDigitWidth, "42" twoDigitsWidth and "99+" moreDigitsWidth, while a static style fixes
    // 16.dp.
    val width = when (val minWidthStyle = style.minWidthStyle) {
        is MinWidthStyle.DynamicMinWidthStyle -> when (text.length) {
            1 -> minWidthStyle.oneDigitWidth
            2 -> minWidthStyle.twoDigitsWidth
            else -> minWidthStyle.moreDigitsWidth
        }
        MinWidthStyle.StaticMinWidthStyle -> 16.dp
    }

    // Both branches use the computed width only as their container's minimum width, under the
    // names startPadding and cornerRadius.
    when (style) {
        is ContainerStyle.RectangleContainerStyle -> label(
            modifier = modifier.padding(top = style.topPadding),
            text = text,
            borderWidth = style.borderWidth,
            borderColor = style.borderColor,
            startPadding = width,
        )
        is ContainerStyle.RoundedContainerStyle -> badge(
            modifier = modifier.padding(top = style.topPadding),
            text = text,
            backgroundColor = style.backgroundColor,
            textColor = style.textColor,
            cornerRadius = width,
        )
    }
}

@Composable
private fun badge(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color,
    textColor: Color,
    cornerRadius: Dp,
) {
    // The 1.dp border, with its 10.dp corners, always takes the theme's counter content color,
    // whatever backgroundColor and textColor are passed.
    Badge(
        modifier = modifier
            .sizeIn(minWidth = cornerRadius, minHeight = 16.dp)
            .border(1.dp, ThemeProvider.currentColors.counterContent, RoundedCornerShape(10.dp)),
        backgroundColor = backgroundColor,
    ) {
        StringText(
            text = text,
            style = ThemeProvider.currentExtras.counterText,
            color = textColor,
            overflow = TextOverflow.Clip,
            maxLines = 1,
        )
    }
}

@Composable
private fun label(
    modifier: Modifier = Modifier,
    text: String,
    borderWidth: Dp,
    borderColor: Color,
    startPadding: Dp,
) {
    // Padding comes last in the chain, so the 6.dp sits inside the border and the background
    // rather than outside them.
    Row(
        modifier = modifier
            .sizeIn(minWidth = startPadding, minHeight = 16.dp)
            .border(borderWidth, borderColor)
            .background(ThemeProvider.currentColors.counterBackground)
            .padding(horizontal = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StringText(
            text = text,
            style = ThemeProvider.currentExtras.counterText,
            color = ThemeProvider.currentColors.counterContent,
            overflow = TextOverflow.Clip,
            maxLines = 1,
        )
    }
}

@Composable
fun tabItem(
    modifier: Modifier = Modifier,
    iconRes: Int,
    count: Int,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    contentDescription: String? = null,
    iconColor: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
) {
    // Counts of zero or below count as below 10 and get the narrowest box, 36.dp, since no label
    // is drawn then.
    Box(
        modifier = modifier
            .size(
                width = when (count) {
                    in Int.MIN_VALUE..9 -> 36.dp
                    in 10..99 -> 44.dp
                    else -> 48.dp
                },
                height = 30.dp,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Click handling, the unbounded 24.dp ripple and the button role go on the icon only when
        // onClick is given.
        val clickModifier = if (onClick != null) {
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 24.dp),
                role = Role.Button,
                onClick = onClick,
            )
        } else {
            null
        }

        ResourceIconWithLabel(
            iconRes = iconRes,
            modifier = Modifier
                .withOptionalTestTag(contentDescription)
                .then(clickModifier ?: Modifier),
            tint = iconColor,
        )

        // The label is hidden when the item is disabled or the count is zero or below, though the
        // box width still follows count; a count of 150 gives a 48.dp box with "99+" in its
        // bottom-end corner.
        if (enabled && count > 0) {
            numberLabel(
                modifier = Modifier.align(Alignment.BottomEnd),
                count = count,
            )
        }
    }
}

@Composable
fun progressCounter(
    progress: Dp,
    iconRes: Int,
    enabled: Boolean,
    visible: Boolean,
    count: Int,
    text: String,
) {
    // composition is null until the raw resource has loaded.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(iconRes))
    val animatable = rememberLottieAnimatable()

    // Plays the animation once when enabled, otherwise rewinds it to the first frame.
    LaunchedEffect(enabled, composition) {
        if (enabled) {
            animatable.animate(
                composition,
                iterations = 1,
                cancellationBehavior = LottieCancellationBehavior.Immediately,
            )
        } else {
            animatable.resetToBeginning()
        }
    }

    Box {
        // The parameter named progress is a Dp and only sets the animation's square size; the
        // playback position comes from the animatable through the lambda.
        LottieAnimation(
            composition = composition,
            progress = { animatable.progress },
            modifier = Modifier.size(progress).withOptionalTestTag(text),
        )
        if (visible && count > 0) {
            val flag = formatCount(count, "", "+")
            // count is above zero here, so flag is one or two digits, giving half of progress, or
            // "99+", giving a third: with 48.dp, a count of 5 gives 24.dp and 150 gives 16.dp.
            val startPadding = remember(flag.length, progress) {
                when (flag.length) {
                    0, 1, 2 -> progress / 2
                    else -> progress / 3
                }
            }
            indicator(
                modifier = Modifier.padding(start = startPadding).align(Alignment.BottomEnd),
                text = flag,
            )
        }
    }
}

// Numbers above 99 are shown as "99" followed by the suffix.
@Composable
private fun formatCount(
    count: Int,
    prefix: String,
    suffix: String,
) = remember(
    count,
    prefix,
    suffix,
) {
    // At 99 or below the suffix is dropped and the prefix kept: count 7 with prefix "x" gives
    // "x7", and -3 with no prefix gives "-3".
    if (count > 99) {
        "${prefix}99${suffix}"
    } else {
        "$prefix$count"
    }
}
