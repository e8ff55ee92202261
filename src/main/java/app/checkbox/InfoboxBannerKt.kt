/*
 * Renders a full-width, 48 dp product infobox banner whose background and text colors are parsed
 * from the banner data and whose HTML text is centered. A tap sends the coupon code to
 * onCodeCopied when one exists and otherwise passes the redirect to onRedirectClicked. When the
 * copy icon is enabled, an inline image tag is appended to the HTML. The text view's image loader
 * then resolves that tag by name into a drawable sized and tinted to match the text.
 */
package app.checkbox

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.ui.html.HtmlTextView
import app.resources2.ColorConstants
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import app.ui.util.parseColorOr
import app.data.hasRedirect
import com.prirovan.core.data.CoreProductInfoboxBanner
import com.prirovan.core.data.CoreRedirect

/**
 * showCopyIcon defaults to true only for a non-empty coupon code, but the click handler checks
 * only for null, so an empty code still goes to onCodeCopied.
 */
@Composable
fun Infobox2Banner(
    modifier: Modifier = Modifier,
    infoboxBanner: CoreProductInfoboxBanner,
    showCopyIcon: Boolean = !infoboxBanner.getCouponCode().isNullOrEmpty(),
    onCodeCopied: (String) -> Unit,
    onRedirectClicked: (CoreRedirect) -> Unit,
) {
    // The banner is always clickable; showIndication only decides whether a press is drawn, which
    // happens when a copy icon is shown or the redirect reports hasRedirect().
    val bannerModifier = modifier
        .fillMaxWidth()
        .height(48.dp)
        .background(parseColorOr(infoboxBanner.getBackgroundColor())).clickableWithIndication(
            {
                // A coupon code takes precedence over the redirect
                infoboxBanner.getCouponCode()?.let { code ->
                    onCodeCopied(code)
                } ?: onRedirectClicked(infoboxBanner.getRedirect())
            },
            showIndication = showCopyIcon || infoboxBanner.getRedirect().hasRedirect()
        )
    Box(modifier = bannerModifier) {
        HtmlText(
            modifier = Modifier.align(
                Alignment.Center,
            ).padding(
                horizontal = 16.dp, vertical = 10.dp,
            ),
            textAlign = TextAlign.Center,
            htmlTextStyle = ThemeProvider.currentExtras.infoboxBannerTextStyle,
            htmlText = infoboxBanner.getHtmlText(),
            color = parseColorOr(infoboxBanner.getTextColor()),
            showCopyIcon = showCopyIcon,
        )
    }
}

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    textAlign: TextAlign,
    htmlTextStyle: TextStyle,
    htmlText: String,
    showCopyIcon: Boolean,
    color: Color,
) {
    // The context is read during composition because the image loader lambda runs later, outside
    // composition.
    val context = LocalContext.current
    HtmlTextView(
        modifier = modifier,
        // The copy icon is referenced as an image and resolved by the image loader below
        html = if (showCopyIcon) {
            // The non-breaking space keeps the icon on the same line as the last word of the text.
            htmlText + "&nbsp;<img src=\"ic_copy\" />"
        } else {
            htmlText
        },
        style = htmlTextStyle,
        color = color,
        textAlign = textAlign,
        imageLoader = { name, size ->
            context.getDrawableByName(color, name, size)
        },
    )
}

/**
 * Only "ic_copy" maps to a drawable; any other name yields null.
 */
private fun Context.getDrawableByName(
    color: Color,
    name: String,
    size: Float,
): Drawable? {
    val drawable = when (name) {
        "ic_copy" -> ContextCompat.getDrawable(this, ColorConstants.BLUE_COPY_ICON)
        else -> null
    }

    drawable?.run {
        // Bounds form a square of the requested size truncated to whole pixels, so 18.7 becomes
        // 18.
        setBounds(0, 0, size.toInt(), size.toInt())
        // Tinting with the text color makes the icon match the banner text.
        setTint(color.toArgb())
    }

    return drawable
}
