/*
 * Holds the splash screen's two layout sizes, the logo height and the loader's bottom margin, and
 * gives them value semantics. Two styles with equal Dp values compare equal and hash alike.
 */
package app.launch

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SplashScreenStyle(
    val brandLogoHeight: Dp,
    val loaderBottomMargin: Dp,
) {

    override fun toString(): String {
        return "SplashScreenStyle(" +
            "brandLogoHeight=$brandLogoHeight, " +
            "loaderBottomMargin=$loaderBottomMargin" +
            ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SplashScreenStyle) return false

        if (brandLogoHeight != other.brandLogoHeight) return false
        if (loaderBottomMargin != other.loaderBottomMargin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = brandLogoHeight.hashCode()
        // The hash is computed as 31 times the logo-height hash plus the margin hash, matching the
        // two fields that equals compares.
        result = 31 * result + loaderBottomMargin.hashCode()
        return result
    }
}

/**
 * The splash screen's default style: the brand logo (164.dp wide) and the loader near the bottom.
 */
@Composable
fun splashScreenStyle(): SplashScreenStyle = SplashScreenStyle(brandLogoHeight = 40.dp, loaderBottomMargin = 64.dp)
