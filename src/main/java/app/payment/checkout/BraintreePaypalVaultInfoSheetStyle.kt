/*
 * Carries the three layout values of the vault info sheet and compares them by value. Two styles
 * with the same padding, title gap and alignment are equal and hash alike, and toString names each
 * field. The factory function at the end produces the default values.
 */
package app.payment.checkout

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class BraintreePaypalVaultInfoSheetStyle(
    val paddingHorizontal: Dp,
    val headerBottomPadding: Dp,
    val textAlign: TextAlign,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BraintreePaypalVaultInfoSheetStyle) return false

        if (paddingHorizontal != other.paddingHorizontal) return false
        if (headerBottomPadding != other.headerBottomPadding) return false
        if (textAlign != other.textAlign) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same three fields that equals compares, using the common multiplier 31, so
        // equal styles always share a hash. The result is 31 × (31 × hash(padding) +
        // hash(headerGap)) + hash(textAlign).
        var result = paddingHorizontal.hashCode()
        result = 31 * result + headerBottomPadding.hashCode()
        result = 31 * result + textAlign.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("BraintreePaypalVaultInfoSheetStyle")
        append("(paddingHorizontal=")
        append(paddingHorizontal.toString())
        append(", headerBottomPadding=")
        append(headerBottomPadding.toString())
        append(", textAlign=")
        append(textAlign.toString())
        append(")")
    }
}

/**
 * The vault info sheet's default: 48.dp at the sides, 8.dp under the title, text from the start (the sizes of its
 * compiler form, ButtonDefaults.defaultButtonStyle, left out).
 */
fun defaultBraintreePaypalVaultInfoSheetStyle() = BraintreePaypalVaultInfoSheetStyle(48.dp, 8.dp, TextAlign.Start)
