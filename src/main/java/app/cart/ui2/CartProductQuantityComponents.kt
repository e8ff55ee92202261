/*
 * Shows a sheet where the user types a quantity for one cart product and confirms it, sending the
 * number and the product's cart id back as a navigation result. Each keystroke is checked against
 * 1..maxQuantity and updates remembered state. The confirm button reads that state, adds a check
 * for empty input, and navigates back only when no error is set.
 */
package app.cart.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.cart.coupon.labeledTextField
import app.media.SpacerHeight
import app.resources2.ResourceIds
import com.ramcosta.composedestinations.result.ResultBackNavigator
import app.sheet.SheetContainer
import app.ui.button.LoadingButton
import app.ui.modifier.sheetDefaults
import com.prirovan.app.presentation.dashboard.cart.subscreens.CartProductQuantityResult

@Composable
fun CartProductQuantityInput(
    maxQuantity: Int,
    productCartId: Long,
    resultPusher: ResultBackNavigator<CartProductQuantityResult>,
) {
    // Raw field text, kept even when invalid so the user sees what they typed.
    var quantityString by remember { mutableStateOf("") }
    var isError by remember { mutableStateOf(false) }
    // Starts as the invalid-quantity message. The confirm button switches it to the empty-input
    // message, and any invalid keystroke switches it back.
    var errorMessageId by remember { mutableIntStateOf(ResourceIds.invalidQuantityError) }
    SheetContainer(
        modifier =
            Modifier
                .sheetDefaults()
                .padding(16.dp),
    ) {
        // The change handler is remembered per maxQuantity, so a new limit gives a fresh lambda.
        // With maxQuantity 5, "7", "0" and "-2" are errors, "3" passes, and "" clears the error.
        labeledTextField(
            text = quantityString,
            modifier =
                Modifier
                    .fillMaxWidth(),
            label = stringResource(ResourceIds.quantityLabel),
            isError = isError,
            errorMessage = stringResource(errorMessageId),
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                ),
            onValueChange =
                remember(maxQuantity) {
                    { quantityStringMaybeWrong: String ->
                        val quantityStringMaybeWrongInInteger: Int? = quantityStringMaybeWrong.toIntOrNull()
                        // toIntOrNull gives null for non-digits and for values beyond Int range,
                        // so both count as invalid; a value from 1 up to maxQuantity passes.
                        if (quantityStringMaybeWrong.isNotEmpty() &&
                            (
                                quantityStringMaybeWrongInInteger == null ||
                                    quantityStringMaybeWrongInInteger < 1 ||
                                    quantityStringMaybeWrongInInteger > maxQuantity
                                )
                        ) {
                            errorMessageId = ResourceIds.invalidQuantityError
                            isError = true
                        } else {
                            // Empty text also lands here, so clearing the field hides the error
                            // until confirm is pressed.
                            isError = false
                        }
                        quantityString = quantityStringMaybeWrong
                    }
                },
        )
        SpacerHeight(16.dp)
        LoadingButton(
            onClick = {
                if (quantityString.isEmpty()) {
                    // This is set here because typing never flags empty text. isError is read back
                    // below in the same click, so this blocks navigation.
                    errorMessageId = ResourceIds.emptyQuantityError
                    isError = true
                }
                if (!isError) {
                    // Parsing succeeds here, since only non-empty text that parsed as an Int
                    // leaves isError false.
                    resultPusher.navigateBack(
                        CartProductQuantityResult(
                            selectedQuantity = quantityString.toInt(),
                            productCartId = productCartId,
                        ),
                    )
                }
            },
            text = stringResource(ResourceIds.confirmLabel),
        )
    }
}
