/*
 * Shows a product's photos in a full-screen carousel and reports which page was open when the user
 * leaves. ProductGallery turns the navigation result sender into a page callback for
 * GalleryContent. GalleryContent builds the carousel state and overlays a close button. It routes
 * both that button and system back through the same callback.
 */
package app.product.detail

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics.events2.logVideoStart
import app.media.config.defaultCarouselConfig
import app.media.photoCarouselBody
import app.media.rememberCarouselState
import app.media.ResourceIconWithLabel
import app.product.style.defaultProductGalleryButtonsStyle
import app.resources2.ColorConstants
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag
import com.prirovan.core.data.CoreProductDetails
import com.ramcosta.composedestinations.result.ResultBackNavigator

@Composable
fun ProductGallery(
  photos: ArrayList<String>,
  screenNum: Int,
  product: CoreProductDetails,
  resultPusher: ResultBackNavigator<Int>
) {
  // The result is the page index, so the previous screen can move to the photo last viewed.
  GalleryContent(
    photos = photos,
    screenNum = screenNum,
    navBack = { newPage -> resultPusher.navigateBack(result = newPage) },
    product = product
  )
}

@Composable
private fun GalleryContent(
  photos: List<String>,
  screenNum: Int,
  navBack: (newPage: Int) -> Unit,
  product: CoreProductDetails,
  style: ProductGalleryButtonsStyle = defaultProductGalleryButtonsStyle()
) {
  // The carousel starts on screenNum. For example, screenNum 2 opens the third photo, and if the
  // user then swipes to index 4, leaving returns 4.
  val gallerySate = rememberCarouselState(
    itemCount = photos.size,
    startIndex = screenNum
  )
  // Overrides the default back action so that system back also delivers the current page as a
  // result, instead of leaving without one.
  BackHandler {
    navBack(gallerySate.pagerState.currentPage)
  }
  Box(
    modifier = Modifier.fillMaxSize().statusBarsPadding()
  ) {
    photoCarouselBody(
      modifier = Modifier.fillMaxSize(),
      photos = photos,
      pagerBackground = ThemeProvider.currentColors.photoBackground,
      closeIcon = ColorConstants.icClose,
      zoomOutIconTint = style.zoomOutIconTint,
      zoomOutIconBackground = style.zoomOutIconBackground,
      carouselState = gallerySate,
      onVideoStartPlaying = { logVideoStart(product) },
      config = defaultCarouselConfig()
    )
    // A 40dp flat button pinned to the top-end corner above the carousel, colored from the gallery
    // buttons style.
    FloatingActionButton(
      onClick = {
        navBack(gallerySate.pagerState.currentPage)
      },
      modifier = Modifier
        .padding(top = 8.dp, end = 8.dp)
        .size(40.dp)
        .align(Alignment.TopEnd)
        .withOptionalTestTag("backButton"),
      backgroundColor = style.closeButtonBackground,
      elevation = FloatingActionButtonDefaults.elevation(0.dp)
    ) {
      ResourceIconWithLabel(
        iconRes = ColorConstants.icClose,
        tint = style.closeButtonTint
      )
    }
  }
}
