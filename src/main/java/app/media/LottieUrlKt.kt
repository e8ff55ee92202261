/*
 * Picks how to draw a URL and draws it. LottieFromUrl checks the URL suffix once per URL with
 * isLottieUrl. A Lottie URL goes to RenderLottie, which loads the composition from the network,
 * loops it, and adds a loading or failure overlay. Any other URL, including null, is turned into a
 * remembered Coil ImageRequest whose placeholder, error and fallback drawables are built from
 * backgroundColor, and AsyncImage draws it.
 */
package app.media

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.ui.util.withContentDescription
import app.ui.util.withOptionalTestTag
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Renders an image from a URL.
 *
 * URLs ending in .lottie or .json are rendered as Lottie animations with
 * lottie-compose; all other URLs are delegated to Coil's AsyncImage.
 */
@Composable
fun LottieFromUrl(
    url: String?,
    modifier: Modifier = Modifier,
    showBackground: Boolean = true,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    testTag: String? = null,
    listener: ImageRequest.Listener? = null,
    backgroundColor: Color = Color(0),
    colorFilter: ColorFilter? = null,
    showPlaceholderBackground: Boolean = true,
    errorResId: Int? = null,
    showFallbackBackground: Boolean = false,
    crossfade: Boolean = true,
    alignment: Alignment = Alignment.Center
) {
    // Recompute only when the URL changes
    val isLottie = remember(url) { 
        // The match ignores case and must be at the very end, so "a.JSON" is a Lottie URL but
        // "a.json?v=2" is not. A null url is never Lottie and goes to the Coil branch.
        url != null && isLottieUrl(url) 
    }
    
    when {
        isLottie -> {
            // isLottie is true only for a non-null url, so this return never happens in practice;
            // it only narrows the type to String.
            val lottieUrl = url ?: return
            // colorFilter, listener, crossfade and showPlaceholderBackground are not passed on, so
            // they have no effect for Lottie URLs.
            RenderLottie(
                modifier, lottieUrl, contentScale, alignment, backgroundColor,
                showBackground, errorResId, showFallbackBackground,
                contentDescription, testTag
            )
        }
        else -> {
            // The image request is rebuilt only when the URL or the listener changes
            val ctx = LocalContext.current
            // The other captured parameters are not keys, so changing only backgroundColor,
            // contentScale or errorResId keeps the earlier request.
            val model = remember(url, listener) {
                ImageRequest.Builder(ctx).apply {
                    data(url)
                    crossfade(crossfade)
                    scale(toContentScale(contentScale))
                    if (showPlaceholderBackground) {
                        // The placeholder shows while the request is loading.
                        placeholder(ColorDrawable(backgroundColor.toArgb()))
                    }
                    if (showBackground) {
                        error(ColorDrawable(backgroundColor.toArgb()))
                    }
                    // This runs after the color error drawable, so when both are set the resource
                    // is the one kept.
                    errorResId?.let { error(it) }
                    if (showFallbackBackground) {
                        // Coil uses the fallback when data is null, so a null url shows
                        // backgroundColor only when this flag is set.
                        fallback(ColorDrawable(backgroundColor.toArgb()))
                    }
                    // this. is needed because the parameter named listener shadows the builder
                    // method.
                    listener?.let { this.listener(it) }
                }.build()
            }
            
            // The content description goes straight to AsyncImage, so only the test tag is added
            // to the modifier.
            AsyncImage(
                model = model,
                contentDescription = contentDescription,
                modifier = modifier
                    .withOptionalTestTag(testTag),
                alignment = alignment,
                contentScale = contentScale,
                colorFilter = colorFilter
            )
        }
    }
}

private fun isLottieUrl(url: String): Boolean {
    return url.endsWith(".lottie", ignoreCase = true) || url.endsWith(".json", ignoreCase = true)
}

/**
 * Coil's Scale has only FIT and FILL; ContentScale.Fit maps to FIT and every other ContentScale
 * maps to FILL.
 */
private fun toContentScale(contentScale: ContentScale): Scale {
    // The check is an equality test, so the default Crop, like Inside or FillBounds, becomes FILL.
    return if (contentScale == ContentScale.Fit) Scale.FIT else Scale.FILL
}

/**
 * Plays the animation in a loop from the URL and, in the same parent, draws a background while it
 * loads or an error image or background if loading fails. Setting isPlaying to false pauses
 * progress.
 */
@Composable
fun RenderLottie(
    modifier: Modifier = Modifier,
    lottieUrl: String,
    contentScale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center,
    backgroundColor: Color = Color.Transparent,
    showBackground: Boolean = false,
    errorResId: Int? = null,
    showFallbackBackground: Boolean = false,
    contentDescription: String? = null,
    testTag: String? = null,
    isPlaying: Boolean = true
) {
    // comp.value stays null until the download and parse finish, and the animation draws nothing
    // until then.
    val comp = rememberLottieComposition(LottieCompositionSpec.Url(lottieUrl))
    
    // Int.MAX_VALUE iterations make the animation loop with no practical end.
    val progress = animateLottieCompositionAsState(
        composition = comp.value, 
        isPlaying = isPlaying,
        iterations = Int.MAX_VALUE
    )
    // Progress is passed as a lambda, so the state is read when drawing and not during
    // composition.
    LottieAnimation(
        composition = comp.value,
        progress = { progress.value },
        modifier = modifier
            .withContentDescription(contentDescription)
            .withOptionalTestTag(testTag),
        alignment = alignment,
        contentScale = contentScale
    )

    // Post-load overlays with explicit Box
    when {
        // The overlays reuse the caller's modifier, so they follow the same size and placement as
        // the animation. comp.isLoading is checked before comp.isFailure, so at most one overlay is emitted.
        comp.isLoading -> if (showBackground) {
            androidx.compose.foundation.layout.Box(modifier = modifier.background(backgroundColor))
        }
        comp.isFailure -> {
            if (errorResId != null) {
                // errorResId takes priority, so the fallback background is used only when no error
                // resource is given.
                Image(
                    painter = painterResource(errorResId),
                    modifier = modifier,
                    contentDescription = null
                )
            } else if (showFallbackBackground) {
                androidx.compose.foundation.layout.Box(modifier = modifier.background(backgroundColor))
            }
        }
    }
}
