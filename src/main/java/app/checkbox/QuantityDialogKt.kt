/*
 * Reads theme styles, colors and three localized strings (title, message and hint), then forwards
 * them with the caller's arguments to another QuantityDialog overload in this package.
 */
package app.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.ResourceIds
import app.ui.theme2.ThemeProvider

@Composable
fun QuantityDialog(
    showDialog: Boolean,
    setQuantityAction: (Int) -> Unit,
    onDismissRequest: (String) -> Unit,
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {},
    quantity: Int,
    maxQuantity: Int,
    isEnabled: Boolean,
    testTag: String? = "",
    inputTestTag: String? = "",
    cancelButtonTestTag: String? = "cancelButton",
    confirmButtonTestTag: String? = "confirmButton"
) {
    val endOffset = ThemeProvider.currentExtras.bodyStyle

    val codeFontSize = ThemeProvider.currentColors.primary

    val alignCenter = ThemeProvider.currentExtras.labelStyle

    // stringResource resolves against the current configuration, so the texts follow the active
    // locale on recomposition.
    val brandName = stringResource(ResourceIds.quantityDialogTitle)

    val anchorOffset = stringResource(ResourceIds.quantityDialogMessage)

    val navInsets = stringResource(ResourceIds.quantityDialogHint)

    val clipBounds = ThemeProvider.currentColors.surface

    // Every argument is positional, so this order must match the target overload's parameter list
    // exactly; note maxQuantity is passed before quantity here.
    app.checkbox.QuantityDialog(
        showDialog,
        setQuantityAction,
        onDismissRequest,
        endOffset,
        codeFontSize,
        maxQuantity,
        quantity,
        ThemeProvider.currentColors.primary,
        alignCenter,
        brandName,
        anchorOffset,
        navInsets,
        cancelButtonTestTag,
        confirmButtonTestTag,
        clipBounds,
        isEnabled,
        testTag,
        inputTestTag,
        onCancel,
        onConfirm
    )
}
