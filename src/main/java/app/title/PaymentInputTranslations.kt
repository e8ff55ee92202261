/*
 * Supplies the strings for PaymentInputSection as composable lambdas, so each string is resolved
 * inside composition when the section reads it.
 */
package app.title

import androidx.compose.runtime.Composable

internal class PaymentInputTranslations(
    val blikCodeInputLabel: @Composable () -> String,
    val blikCodeInputIncorrect: @Composable () -> String,
    val blikCodePayWithoutCodeHint: @Composable () -> String,
    val paypalSaveDataInfo: @Composable () -> String,
    val paypalMoreInfoHint: @Composable () -> String,
    val paypalPaymentVaultInfo: @Composable () -> String,
)
