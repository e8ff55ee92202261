/*
 * Composables that draw a loading spinner in several containers, each of which ends in a call to
 * LoaderIcon. LoaderIcon picks the drawing from the style: either a Lottie animation or a Material
 * circular indicator. ColoredLoader centres a 32dp spinner on a full-size coloured backdrop.
 * ContentBox can dim a column and lay that backdrop over it. LoaderContainer puts the spinner in a
 * fixed rounded pill, and all colours come from ThemeProvider.currentColors.
 */
package app.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator as MaterialCircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.CircularProgressIndicator
import app.ui.theme2.ThemeProvider
import app.ui.util.clickable
import loaders.LoaderType

/**
 * A Lottie style plays its raw resource at the given size, while a Circular style draws the
 * Material spinner with the style's colour and stroke width.
 */
@Composable
fun LoaderIcon(size: Dp, style: LoaderStyle2 = defaultStroke()) {
    when (style) {
        is LoaderStyle2.Lottie -> CircularProgressIndicator(rawRes = style.lottieRes, animationSize = size)
        is LoaderStyle2.Circular -> {
            MaterialCircularProgressIndicator(
                modifier = Modifier.size(size),
                color = style.color,
                strokeWidth = style.strokeWidth
            )
        }
    }
}

/** The round loader alone, at the [type]'s size. */
@Composable
fun Loader(type: LoaderType) {
    LoaderIcon(size = type.size)
}

/**
 * The drawing comes only from painter.stroke at a fixed 24dp, so loaderStyle matters only while
 * painter is left at its default.
 */
@Composable
fun StyledLoader(loaderStyle: LoaderStyle, painter: LoaderPainter = loaderPainter(loaderStyle)) {
    LoaderIcon(size = 24.dp, style = painter.stroke)
}

@Composable
fun ContentBox(
    modifier: Modifier = Modifier,
    boxModifier: Modifier = Modifier,
    graphicsScale: Boolean = false,
    arrangement: Arrangement.Vertical = Arrangement.Top,
    alignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) {
    // Children stack in order, so the loader, added after the column, is drawn on top of it.
    Box(
        modifier = boxModifier
    ) {
        // Dims the content while the overlay loader is shown on top of it
        val finalModifier = if (graphicsScale) {
            modifier.graphicsLayer {
                alpha = 0.5f
            }
        } else {
            modifier
        }
        
        Column(
            modifier = finalModifier,
            verticalArrangement = arrangement,
            horizontalAlignment = alignment,
            content = content
        )
        // The same flag drives both the dimming and the overlay, so they always appear together.
        if (graphicsScale) {
            ColoredLoader(bgColor = ThemeProvider.currentColors.loaderOverlay)
        }
    }
}

@Composable
fun ColoredLoader(bgColor: Color = ThemeProvider.currentColors.loaderBackground) {
    Box(
        modifier = Modifier.background(bgColor).fillMaxSize().clickable(),
        contentAlignment = Alignment.Center
    ) {
        LoaderIcon(size = 32.dp)
    }
}

/**
 * The caller's modifier comes first, so a size set there bounds the 80×40 here. The 24dp corner
 * radius is more than half the 40dp height, which leaves the ends fully rounded.
 */
@Composable
fun LoaderContainer(modifier: Modifier = Modifier, size: Dp = 24.dp) {
    Box(
        modifier = modifier.then(
            Modifier.size(width = 80.dp, height = 40.dp).background(
                color = ThemeProvider.currentColors.loaderBackground,
                shape = RoundedCornerShape(24.dp)
            )
        ),
        contentAlignment = Alignment.Center
    ) {
        LoaderIcon(size = size)
    }
}
