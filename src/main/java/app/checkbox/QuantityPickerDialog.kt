package app.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.media.QuantityDialog
import app.resources2.R
import app.ui.theme2.ThemeProvider

/**
 * The quantity picker that app/cart/coupon/QuantityDialog.kt opens: app.media's number-picker
 * dialog from 1 to [maxQuantity], starting at [quantity]. With [isLoading] its two highest
 * positions stand for [description] (calls [onCancel]) and delete (calls [onConfirm]) instead of
 * numbers. Every close reports false to [onDialogOpenChange].
 */
@Composable
fun QuantityPickerDialog(
    isOpen: Boolean,
    setQuantityAction: (Int) -> Unit,
    onDialogOpenChange: (Boolean) -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    maxQuantity: Int,
    quantity: Int,
    isLoading: Boolean,
    title: String,
    description: String,
) {
    QuantityDialog(
        show = isOpen,
        setQuantityAction = setQuantityAction,
        onDismissRequest = onDialogOpenChange,
        titleStyle = ThemeProvider.currentTypography.title,
        titleColor = ThemeProvider.currentColors.textPrimary,
        initialValue = quantity,
        maxValue = maxQuantity,
        buttonsTextColor = ThemeProvider.currentColors.primary,
        buttonsTextStyle = ThemeProvider.currentTypography.button,
        titleText = title,
        dismissButtonText = stringResource(R.string.cancel),
        confirmButtonText = stringResource(R.string.confirm),
        dismissButtonTag = "cancelButton",
        confirmButtonTag = "confirmButton",
        backgroundColor = ThemeProvider.currentColors.surface,
        isFromGrid = isLoading,
        moreLabel = description,
        removeLabel = stringResource(R.string.delete),
        moreAction = onCancel,
        removeAction = onConfirm,
    )
}
