/*
 * Shows a product's shipping and returns information as a full-screen page.
 * ShippingAndReturnsScreen logs an analytics event, then hands the product's two HTML descriptions
 * and an up-navigation callback to DetailsBody. DetailsBody lays out a top bar above a scrolling
 * column that pairs each localized heading with a WebView rendering the matching HTML in the
 * current theme's colors and body text style.
 */
package app.product.detail

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.events2.logShippingAndReturn
import app.media.StringText
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.appbar.TopBar
import app.ui.theme2.DetailScreenComponentStyles
import app.ui.theme2.ThemeProvider
import app.ui.theme2.detailScreenComponentStyles
import app.ui.util.withOptionalTestTag
import app.html.HtmlModifiedParams
import app.webview2.WebView
import com.prirovan.core.data.CoreProductDetails
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun ShippingAndReturnsScreen(
  product: CoreProductDetails,
  destinationsNavigator: DestinationsNavigator
) {
  // Keyed on Unit, the effect runs only when the screen enters composition, so recompositions do
  // not log the event again.
  LaunchedEffect(Unit) { logShippingAndReturn(product) }
  // The raw HTML strings are passed unchanged; text color and style are applied later through
  // HtmlModifiedParams.
  DetailsBody(
    deliveryText = product.htmlShippingDescription,
    returnsText = product.htmlReturnsDescription,
    onNavBack = destinationsNavigator::navigateUp
  )
}

/**
 * The style parameter defaults to the theme's detail screen styles, so callers pass it only to
 * override the subtitle look.
 */
@Composable
private fun DetailsBody(
  deliveryText: String,
  returnsText: String,
  onNavBack: () -> Unit,
  buttonStyles: DetailScreenComponentStyles = detailScreenComponentStyles()
) {
  // statusBarsPadding keeps the top bar from drawing under the system status bar.
  Column(Modifier.fillMaxSize().statusBarsPadding()) {
    TopBar(
      navIconRes = ColorConstants.icArrowBack,
      title = stringResource(ResourceIds.shippingAndReturnsTitle),
      onNavBack = onNavBack
    )

    // Only this inner column scrolls, so the top bar stays in place; the scroll position is
    // remembered across recompositions.
    Column(
      modifier = Modifier.verticalScroll(rememberScrollState())
        .padding(horizontal = 16.dp)
    ) {
      StringText(
        text = stringResource(ResourceIds.deliveryTitle),
        style = buttonStyles.subtitleStyle,
        modifier = Modifier
          .padding(vertical = 20.dp)
          .withOptionalTestTag("subtitleLabel1"),
        color = ThemeProvider.currentColors.primaryText
      )
      WebView(
        html = deliveryText,
        backgroundColor = ThemeProvider.currentColors.background,
        htmlModifiedParams = HtmlModifiedParams(
          textColor = ThemeProvider.currentColors.primaryText,
          textStyle = ThemeProvider.typography.body
        ),
        modifier = Modifier
          .fillMaxWidth()
          .withOptionalTestTag("webView1")
      )
      StringText(
        text = stringResource(ResourceIds.returnsTitle),
        style = buttonStyles.subtitleStyle,
        modifier = Modifier.padding(vertical = 20.dp)
          .withOptionalTestTag("subtitleLabel2"),
        color = ThemeProvider.currentColors.primaryText
      )
      // Uses the same settings as the delivery WebView, so both sections render with matching
      // colors and text style; only the HTML and test tag differ.
      WebView(
        html = returnsText,
        backgroundColor = ThemeProvider.currentColors.background,
        htmlModifiedParams = HtmlModifiedParams(
          textColor = ThemeProvider.currentColors.primaryText,
          textStyle = ThemeProvider.typography.body
        ),
        modifier = Modifier
          .fillMaxWidth()
          .withOptionalTestTag("webView2")
      )
    }
  }
}
