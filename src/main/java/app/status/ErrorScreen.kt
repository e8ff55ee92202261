package app.status

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.error.LppError
import app.presentation.utils.StringResMapper
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.theme2.spacingDefault
import com.prirovan.app.common.design.states.StatusLottieResources
import com.prirovan.app.common.design.states.StatusScreenContent

/**
 * Displays an error screen with appropriate message and actions based on the error type.
 *
 * @param error The LppError object containing error details.
 * @param barcodeKid Optional barcode value; when present, a barcode button is shown.
 * @param onRefresh Callback function for refresh action.
 * @param onBarcodeClick Callback function that accepts the barcode value.
 */
@Composable
fun showErrorScreen(
    error: LppError,
    barcodeKid: String?,
    onRefresh: () -> Unit,
    onBarcodeClick: (String) -> Unit
) {
    // Get lottie resources
    val lottieResources = StatusLottieResources.getLottieResources()
    
    // Get error message resources
    val errorTitle = stringResource(StringResMapper.getErrorTitleRes(error))
    // Both texts are resolved through stringResource, so they follow the current configuration
    // when it changes.
    val errorMessage = stringResource(StringResMapper.getErrorRes(error))
    
    // Create buttons
    val refreshButton = ButtonResources(
        text = ResourceIds.refreshButtonText,
        onClick = { onRefresh() },
        iconStart = spacingDefault.refreshButtonStartIcon
    )
    
    // Only create barcode button if there's a barcodeKid
    val barcodeButton = barcodeKid?.let {
        // The lambda captures the non-null barcode value. When barcodeKid is null, secondaryButton
        // is null.
        ButtonResources(
            text = ResourceIds.barcodeButtonText,
            onClick = { onBarcodeClick(it) },
            iconStart = ColorConstants.barcodeIcon
        )
    }
    
    // Display the error screen
    StatusScreenContent(
        resource = lottieResources.error,
        title = errorTitle,
        description = errorMessage,
        primaryButton = refreshButton,
        secondaryButton = barcodeButton
    )
}
