/*
 * Cleans the shipping address phone prefix of a checkout request before it is sent, and leaves
 * every other field as it was.
 */
package app.returns

import com.prirovan.core.data.net.CoreApiCheckoutRequest

/**
 * Only the characters are filtered, so "+(420) 1" becomes "+4201" and a leading "++1" keeps both
 * plus signs; a null prefix stays null.
 */
fun CoreApiCheckoutRequest.sanitizeRequestPhone(): CoreApiCheckoutRequest =
    stripPhoneDigits()

// Keeps only digits and a '+' within the first two characters of the shipping phone.
private fun CoreApiCheckoutRequest.stripPhoneDigits(): CoreApiCheckoutRequest =
    copy(
        addresses =
            addresses.copy(
                shipping =
                    addresses
                        .shipping
                        .copy(
                            phonePrefix =
                                addresses.shipping.phonePrefix?.filterIndexed { index: Int, char: Char ->
                                    char.isDigit() || index <= 1 && char == '+'
                                },
                        ),
            ),
    )
