/*
 * Holds the colors and text styles PaymentInputSection applies to the BLIK hint link and to the
 * PayPal save-data, hint and account-email texts.
 */
package app.title

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

internal data class PaymentInputSectionStyle(
    val blikCodeHintColor: Color,
    val paypalSaveDataTextStyle: TextStyle,
    val paypalSaveDataTextColor: Color,
    val paypalHintColor: Color,
    val paypalAccountEmailTextStyle: TextStyle,
    val paypalAccountEmailTextColor: Color,
)
