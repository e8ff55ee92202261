/*
 * Draws the circular swipe-action badge: each public composable hands a 32.dp icon to renderBox,
 * which puts a colored 128.dp circle inside a 200.dp box and draws the icon centered on top.
 * SwipeActionWithLabel passes through ResourceIconWithLabel with a tint, while SwipeActionIcon
 * draws the drawable untinted through Image.
 */
package app.checkbox

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.media.ResourceIconWithLabel
import app.ui.theme2.ThemeProvider

/**
 * Icon variant tinted with contentColor; the colors default to the current theme's primary and
 * surface.
 */
@Composable
fun SwipeActionWithLabel(
    resId: Int,
    backgroundColor: Color = ThemeProvider.currentColors.primary,
    contentColor: Color = ThemeProvider.currentColors.surface,
) {
    renderBox(backgroundColor) {
        val modifier = Modifier.size(32.dp)
        ResourceIconWithLabel(
            iconRes = resId,
            modifier = modifier,
            tint = contentColor
        )
    }
}

/**
 * Untinted variant: the drawable keeps its own colors, and only the circle takes backgroundColor.
 */
@Composable
fun SwipeActionIcon(
    resId: Int,
    backgroundColor: Color = ThemeProvider.currentColors.primary,
) {
    renderBox(backgroundColor) {
        renderIconContent(resId)
    }
}

@Composable
private fun renderIconContent(resId: Int) {
    val modifier = Modifier.size(32.dp)
    Image(
        painter = painterResource(resId),
        contentDescription = "",
        modifier = modifier,
    )
}

/**
 * The outer 200.dp box fixes the badge footprint whatever the icon size, and the circle spans 128
 * of those 200 dp.
 */
@Composable
private fun renderBox(
    backgroundColor: Color = ThemeProvider.currentColors.primary,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.size(200.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Circular 128.dp background drawn behind the content
        Box(
            Modifier
                .align(Alignment.Center)
                .size(128.dp)
                .clip(CircleShape)
                .background(backgroundColor)
        )
        // Composed after the circle, so the icon paints above it.
        content()
    }
}
