package app.media

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.util.floorMod
import app.ui.util.safeClickable
import app.ui.util.withOptionalTestTag
import app.zoomable.ZoomableBox
import app.zoomable.ZoomableState
import app.zoomable.rememberZoomableState
import kotlinx.coroutines.launch

/**
 * Photo Carousel
 *
 * Horizontally paged carousel of product photos and animations. All pages share one
 * zoom state; while zoomed, paging is disabled, the indicators are hidden and a
 * reset-zoom button is shown instead.
 *
 * @param modifier Modifier for the carousel container
 * @param photos List of UrlTargets to display
 * @param photoAlpha Optional alpha applied to every page
 * @param onPhotoClick Optional callback when a page is tapped. Receives the full photos
 *   list and the selected index.
 * @param backgroundColor Color passed to the image of each photo page
 * @param resetZoomIcon Icon of the reset-zoom button
 * @param resetIconTint Tint of the reset-zoom icon
 * @param resetButtonColor Background color of the reset-zoom button
 * @param overlay Optional content shown over photo pages while not zoomed
 * @param state Pager and zoom state of the carousel
 * @param onAnimationClick Callback passed to animation pages
 * @param indicators Composable to display the page indicators
 */
@Composable
internal fun photoCarousel(
    modifier: Modifier = Modifier,
    photos: List<UrlTarget>,
    photoAlpha: State<Float>? = null,
    onPhotoClick: ((List<UrlTarget>, Int) -> Unit)? = null,
    backgroundColor: Color,
    resetZoomIcon: Int,
    resetIconTint: Color,
    resetButtonColor: Color,
    overlay: (@Composable () -> Unit)? = null,
    state: PhotoCarouselState = rememberCarouselState(pageCount = photos.size),
    onAnimationClick: () -> Unit = {},
    indicators: @Composable (PagerPosition) -> Unit,
) {
    val pagerState = state.pagerState
    val zoomableState = state.zoomableState

    // Tests find the carousel by this tag.
    Box(modifier = modifier.withOptionalTestTag("productImagesCarousel")) {
        // One page on each side of the current one is composed ahead, so neighbours are ready
        // while swiping.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 1,
            // Swiping would conflict with panning a zoomed image
            userScrollEnabled = !zoomableState.isZoomed,
        ) { page ->
            // Nothing to show for an empty list
            if (photos.isEmpty()) return@HorizontalPager
            // Clipping keeps a zoomed image inside its own page instead of drawing over
            // neighbouring pages.
            ZoomableBox(
                Modifier.graphicsLayer { clip = true },
                zoomableState
            ) {
                // Map the virtual page onto the actual photo
                val index = floorMod(page, photos.size)

                when (val target = photos[index]) {
                    is UrlTarget.InternalUrl -> {
                        Box {
                            ImageWithUrl(
                                url = target.url,
                                modifier = Modifier
                                    .graphicsLayer {
                                        // The State is read inside the layer block, so alpha
                                        // changes update the layer without recomposing the page.
                                        if (photoAlpha != null) {
                                            alpha = photoAlpha.value
                                        }
                                    }
                                    .safeClickable(
                                        onClick = {
                                            onPhotoClick?.invoke(photos, index)
                                        },
                                        showIndication = false
                                    )
                                    .fillMaxSize(),
                                isZoomable = false,
                                backgroundColor = backgroundColor,
                                animate = false
                            )

                            if (overlay != null) {
                                // The overlay fades out while zoomed and back in when the zoom
                                // resets.
                                AnimatedVisibility(
                                    visible = !zoomableState.isZoomed,
                                    enter = fadeIn(),
                                    exit = fadeOut()
                                ) {
                                    overlay()
                                }
                            }
                        }
                    }
                    is UrlTarget.ExternalUrl -> {
                        val layerModifier = Modifier
                            .fillMaxSize()
                            .graphicsLayer {
                                if (photoAlpha != null) {
                                    alpha = photoAlpha.value
                                }
                            }
                        // Without onPhotoClick, no clickable modifier is attached to the
                        // animation.
                        val clickModifier = if (onPhotoClick != null) {
                            layerModifier.safeClickable(
                                onClick = { onPhotoClick(photos, index) },
                                showIndication = false
                            )
                        } else {
                            layerModifier
                        }
                        LottieFromUrl(
                            clickModifier,
                            target.url,
                            onPhotoClick == null,
                            index == floorMod(pagerState.currentPage, photos.size),
                            onAnimationClick
                        )
                    }
                }
            }
        }

        photoCarouselIndicators(
            modifier = Modifier.align(Alignment.BottomCenter),
            pagerState = pagerState,
            photoCount = photos.size,
            zoomableState = zoomableState,
            resetZoomIcon = resetZoomIcon,
            resetIconTint = resetIconTint,
            resetButtonColor = resetButtonColor,
            indicators = indicators
        )
    }
}

/**
 * A photo page's image at [url]; [isZoomable] puts it in a pinch-zoom box of its own, and [animate]
 * cross-fades it in once loaded.
 */
@Composable
private fun ImageWithUrl(url: String, modifier: Modifier, isZoomable: Boolean, backgroundColor: Color, animate: Boolean) {
    val image = @Composable { LottieFromUrl(url = url, modifier = modifier, backgroundColor = backgroundColor, crossfade = animate) }
    if (isZoomable) ZoomableBox(Modifier, rememberZoomableState(), image) else image()
}

/**
 * An animation page at [url], played while [isCurrentPage]; when [handlesClick] (the carousel takes
 * no photo taps), a tap on it calls [onClick].
 */
@Composable
private fun LottieFromUrl(modifier: Modifier, url: String, handlesClick: Boolean, isCurrentPage: Boolean, onClick: () -> Unit) {
    RenderLottie(
        modifier = modifier.clickable(enabled = handlesClick, onClick = onClick),
        lottieUrl = url,
        contentScale = ContentScale.Fit,
        isPlaying = isCurrentPage,
    )
}

/*
 * Renders the reset-zoom button while zoomed and the carousel indicators otherwise
 */
@Composable
private fun photoCarouselIndicators(
    modifier: Modifier,
    pagerState: PagerState,
    photoCount: Int,
    zoomableState: ZoomableState,
    resetZoomIcon: Int,
    resetIconTint: Color,
    resetButtonColor: Color,
    indicators: @Composable (PagerPosition) -> Unit,
) {
    val scope = rememberCoroutineScope()
    Box(modifier = modifier.fillMaxWidth()) {
        AnimatedVisibility(
            visible = zoomableState.isZoomed,
            modifier = modifier.align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Reset zoom button (shown when image is zoomed)
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .background(resetButtonColor, CircleShape)
                    .size(32.dp)
                    .clickable {
                        // The reset runs in the remembered scope, so it is tied to this
                        // composable's lifetime.
                        scope.launch {
                            zoomableState.reset(0f)
                        }
                    }
            ) {
                ResourceIcon(resetZoomIcon, Modifier.align(Alignment.Center), resetIconTint)
            }
        }

        // Zero or one photo shows no indicators, but this slot still takes part in the fade.
        AnimatedVisibility(
            visible = !zoomableState.isZoomed,
            modifier = modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Indicators (only show if multiple photos exist)
            if (photoCount > 1) {
                indicators(pagerState.pagerIndicatorState(photoCount))
            }
        }
    }
}

/**
 * Creates and remembers the carousel state.
 *
 * @param pageCount The number of pages in the carousel.
 * @param key Identifier for the carousel state; together with [initialPage] it decides
 *  when a fresh state is created.
 * @param initialPage The initial page to display.
 */
@Composable
fun rememberCarouselState(
    pageCount: Int,
    key: String = "stable",
    initialPage: Int = 0,
): PhotoCarouselState {
    // Changing either key or initialPage produces a new stateKey. pageCount is not part of it.
    val stateKey = remember(key, initialPage) { "${key}_$initialPage" }
    // Keying on stateKey discards the remembered pager and zoom state whenever stateKey changes,
    // so the new initialPage takes effect.
    return androidx.compose.runtime.key(stateKey) {
        PhotoCarouselState(
            pagerState = rememberPhotoPagerState(initialPage = initialPage, pageCount = pageCount),
            zoomableState = rememberZoomableState()
        )
    }
}

/**
 * Offsets the starting page into the virtual range so it still maps to initialPage. For example,
 * with 4 photos and initialPage 2 this gives 402, and 402 floorMod 4 is 2. The range holds 2000
 * pages, which leaves 400 pages to swipe back and about 1600 to swipe forward.
 */
internal fun pageIndex(page: Int, size: Int): Int {
    return size * 100 + page
}

/**
 * Only more than one photo gets the enlarged range of pageCount * 500 pages. Zero or one photo
 * keeps the real count, so no looping happens.
 */
@Composable
internal fun rememberPhotoPagerState(initialPage: Int = 0, pageCount: Int): PagerState {
    // Multiple photos loop through a large virtual page range; start well inside it
    return rememberPagerState(
        initialPage = pageIndex(initialPage, pageCount),
        pageCount = { if (pageCount > 1) pageCount * 500 else pageCount }
    )
}

/**
 * Turns the virtual current page into a photo position for the indicators. For example, page 402
 * with 4 photos gives position 2. The only caller passes a total above 1, so the modulo never
 * divides by zero there.
 */
internal fun PagerState.pagerIndicatorState(total: Int): PagerPosition {
    return PagerPosition(
        pagerState = this,
        currentPage = floorMod(currentPage, total),
        pageCount = total
    )
}
