/*
 * Shows the product barcode scanner screen. ScannerScreen gets the view model, asks for the camera
 * permission and feeds the view model's events to a ScanEventCollector. It then passes the scan
 * state, collected with lifecycle awareness, down to ScannerContent. ScannerContent draws a top
 * bar with a search action, then shows either the scanner or a permission prompt, depending on the
 * camera permission status. ScannerBody sends each accepted scan to searchProduct and blocks more
 * scans until the state returns to Scanning.
 */
package app.scanner

import android.Manifest
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics2.AnalyticsEvents
import app.status.ButtonResources
import app.media.BarcodeScannerView
import app.camera.PermissionEffect
import app.checkbox.LoaderIcon
import app.checkbox.PageContent as pageContent
import app.core.openAppSettings
import app.navigation.ProductScreen
import app.navigation.SearchProductByCodeRoute
import com.prirovan.app.R
import androidx.compose.ui.unit.dp
import app.ui.appbar.ToolbarAction
import app.ui.appbar.TopBar
import app.ui.theme2.SnackbarHandler
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.prirovan.app.common.design.states.statusLottieResources
import com.prirovan.app.common.design.states.StatusScreenWithActions
import com.prirovan.core.data.CoreShopProduct
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.androidx.compose.koinViewModel

/**
 * Prompt shown whenever the camera permission is not granted, offering one button whose action
 * depends on whether a rationale should be shown.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun CameraPermissionContent(permissionState: PermissionState) {
    val context = LocalContext.current
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        StatusScreenWithActions(
            Modifier.align(Alignment.Center),
            statusLottieResources().camera,
            stringResource(R.string.camera_permission_title),
            stringResource(R.string.camera_permission_description),
            primaryButton = ButtonResources(
                R.string.camera_permission_button,
                onClick = { onPermissionButtonClick(permissionState, context) }),
        )
        // Sends the scanner permission-not-granted analytics event through pageContent while this
        // prompt is on screen.
        pageContent(AnalyticsEvents.getScannerPermissionNotGrantedEvent())
    }
}

/**
 * When shouldShowRationale is true, the system dialog can still be shown, so the permission is
 * requested again. Otherwise a new request may show no dialog, so the app settings page is opened
 * instead.
 */
@OptIn(ExperimentalPermissionsApi::class)
private fun onPermissionButtonClick(permissionState: PermissionState, context: Context) {
    if (permissionState.status.shouldShowRationale) permissionState.launchPermissionRequest()
    else context.openAppSettings()
}

@Composable
private fun ScannerBody(state: ProductScanViewModel.ScanState, onCodeScanned: (String) -> Unit) {
    // Remembered flag that stays across recompositions and ignores further scan callbacks once a
    // code has been sent.
    var isLoading by remember { mutableStateOf(false) }

    // Clearing the flag whenever the state is Scanning lets the next scan through. For example:
    // scan "123" sets the flag and calls onCodeScanned, later scans are dropped, and when the
    // state is Scanning again the flag resets.
    if (state is ProductScanViewModel.ScanState.Scanning) {
        isLoading = false
    }

    Box(modifier = Modifier.fillMaxWidth().clipToBounds()) {
        // While Loading, the loader replaces the scanner view, so the camera view leaves
        // composition until the state changes.
        if (state is ProductScanViewModel.ScanState.Loading) {
            LoaderIcon(size = 48.dp)
        } else {
            BarcodeScannerView(onCodeScanned = { result ->
                // Only the first scan is forwarded until the scanner is reset to scanning
                if (!isLoading) {
                    isLoading = true
                    onCodeScanned(result)
                }
            })
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun ScannerContent(
    permissionState: PermissionState,
    scannerState: ProductScanViewModel.ScanState,
    onCodeScanned: (String) -> Unit,
    navToSearchProductByCode: () -> Unit,
    navBack: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().systemBarsPadding()) {
        TopBar(
            navIconRes = R.drawable.ic_arrow_back,
            toolbarAction = ToolbarAction.TextAction(
                R.drawable.ic_search,
                stringResource(R.string.scanner_search_item),
                onClick = { navToSearchProductByCode() }
            ),
            onNavBack = navBack
        )
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Every status other than Granted, including a denied status, shows the permission
            // prompt instead of the scanner.
            when (permissionState.status) {
                is PermissionStatus.Granted -> {
                    ScannerBody(scannerState, onCodeScanned)
                }

                else -> {
                    CameraPermissionContent(permissionState)
                }
            }
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ScannerScreen(
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarHandler
) {
    val viewModel: ProductScanViewModel = koinViewModel()
    val permissionState: PermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // PermissionEffect receives an empty first callback and a second callback that launches the
    // system camera permission request.
    PermissionEffect(permissionState, {}, { permissionState.launchPermissionRequest() })

    // Keyed on Unit, so it starts once when the screen enters composition. The collect call
    // suspends until the screen leaves composition, which cancels it.
    LaunchedEffect(Unit) {
        viewModel.events.collect(ScanEventCollector(destinationsNavigator, snackbarHandler, viewModel))
    }

    // Collection pauses while the lifecycle is below STARTED and resumes with the latest state.
    val state = viewModel.state.collectAsStateWithLifecycle()

    ScannerContent(
        permissionState = permissionState,
        scannerState = state.value,
        onCodeScanned = viewModel::searchProduct,
        navToSearchProductByCode = destinationsNavigator::navToSearchProductByCode,
        navBack = destinationsNavigator::navigateUp
    )
}

/**
 * Opens the search-by-code route from the top bar's search action.
 */
private fun DestinationsNavigator.navToSearchProductByCode() {
    this.navigate(SearchProductByCodeRoute())
}

/**
 * Builds the product route from the given product and navigates to it.
 */
fun DestinationsNavigator.navigateToProduct(product: CoreShopProduct) {
    this.navigate(ProductScreen.buildRoute(product = product))
}
