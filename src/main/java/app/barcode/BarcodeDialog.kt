/*
 * Shows a barcode card inside a sheet and keeps the screen on while it is displayed.
 * BarcodeDialogWithTracking records a content-shown event, then hands off to BarcodeDialog, which
 * turns a null description into an empty string and passes the current context to BarcodeContent.
 * BarcodeContent's disposable effect enables keep-screen-on and returns an OrientationUnlockEffect
 * that disables it when the content leaves composition. The navigator extensions open the same
 * barcode as a route.
 */
package app.barcode

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.analytics.events2.ContentShownTracking
import app.core.enableKeepScreenOn
import app.core.findActivity
import app.navigation.BarcodeSheetDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.navigation.UserBarcodeScreen
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import com.prirovan.core.analytics.EventScreenSource
import org.koin.androidx.compose.koinViewModel

@Composable
private fun BarcodeContent(
    barcode: String,
    title: String,
    description: String,
    context: Context
) {
    // Keyed on Unit, so this runs once on entering composition and is disposed on leaving it; a
    // later context change does not re-run it.
    DisposableEffect(Unit) {
        lockOrientationEffect(context, this)
    }
    SheetContainer {
        BarcodeCard(
            title = title,
            description = description,
            barcode = barcode
        )
    }
}

@Composable
fun BarcodeDialog(
    barcode: String,
    title: String,
    description: String? = null
) {
    BarcodeContent(
        barcode = barcode,
        title = title,
        description = description ?: "",
        context = LocalContext.current
    )
}

@Composable
fun BarcodeDialogWithTracking(
    barcode: String,
    source: EventScreenSource,
    viewModel: BarcodeViewModel = koinViewModel(),
    trackContentShown: Boolean = true,
) {
    // Fires on first composition and again whenever the flag changes back to true, not on every
    // recomposition.
    LaunchedEffect(trackContentShown) {
        if (trackContentShown) {
            ContentShownTracking.trackContentShown(
                barcode,
                "ho_id",
                source,
                viewModel.isSignedIn()
            )
        }
    }
    BarcodeDialog(
        barcode = barcode,
        title = stringResource(ResourceIds.barcode_title),
        description = stringResource(ResourceIds.barcode_description)
    )
}

// Applied while the barcode is on screen; the returned effect reverts it on dispose.
private fun lockOrientationEffect(
    context: Context,
    scope: DisposableEffectScope
): DisposableEffectResult {
    // With no activity found, keep-screen-on is skipped but the disposal effect is still returned.
    val activity = context.findActivity()
    activity?.enableKeepScreenOn()
    return OrientationUnlockEffect(context)
}

/**
 * Here the caller supplies the title and description; the other extension passes only the barcode
 * and event source.
 */
fun DestinationsNavigator.showBarcodeSheet(
    title: String,
    description: String?,
    barcode: String
) {
    navigate(
        BarcodeSheetDestination.createRoute(barcode, title, description)
    )
}

fun DestinationsNavigator.showBarcodeSheetForSource(
    barcode: String,
    sourceEvent: EventScreenSource,
) {
    navigate(
        UserBarcodeScreen.createRoute(barcode, sourceEvent)
    )
}
