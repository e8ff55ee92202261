package app.media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.media.config.CarouselConfig
import app.ui.util.withOptionalTestTag
import app.zoomable.ZoomableState
import app.zoomable.rememberZoomableState
import coil.compose.AsyncImage

/** The pager of a photo carousel (its current page is the photo shown) and the zoom its pages share. */
class PhotoCarouselState(val pagerState: PagerState, val zoomableState: ZoomableState)

/** A carousel state over [itemCount] pages that opens on [startIndex]. */
@Composable
fun rememberCarouselState(itemCount: Int, startIndex: Int): PhotoCarouselState {
    val pagerState = rememberPagerState(initialPage = startIndex) { itemCount }
    val zoomableState = rememberZoomableState()
    return remember(pagerState) { PhotoCarouselState(pagerState, zoomableState) }
}

/**
 * The full-screen photo carousel (the product gallery): one photo a page, fitted on
 * [pagerBackground], swiped through with [carouselState]'s pager.
 */
@Composable
fun photoCarouselBody(
    modifier: Modifier = Modifier,
    photos: List<String>,
    pagerBackground: Color,
    closeIcon: Int,
    zoomOutIconTint: Color,
    zoomOutIconBackground: Color,
    carouselState: PhotoCarouselState,
    onVideoStartPlaying: () -> Unit,
    config: CarouselConfig,
) {
    HorizontalPager(
        state = carouselState.pagerState,
        modifier = modifier.background(pagerBackground).withOptionalTestTag("productImagesCarousel"),
        beyondViewportPageCount = config.beyondBoundsPageCount,
    ) { page ->
        Box(Modifier.fillMaxSize()) {
            AsyncImage(
                model = photos[page],
                contentDescription = "productImage",
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxSize().withOptionalTestTag("galleryPhoto$page"),
            )
        }
    }
}
