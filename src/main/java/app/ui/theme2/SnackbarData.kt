/*
 * Carries one snackbar request; message and action label each come as a resource id or a string.
 */
package app.ui.theme2

data class SnackbarData constructor(
    val messageResId: Int?,
    val message: String?,
    val success: Boolean,
    val actionLabel: String?,
    val actionLabelResId: Int?,
    val extraAction: (() -> Unit)?,
    val onDisposeAction: (() -> Unit)?,
)
