/*
 * Builds the barcode screen: a fixed top bar over a scrolling column that holds the barcode card,
 * a surface-coloured info block of icon rows, and a block of labelled images. When the screen
 * enters composition it reports the content as shown once and calls enableKeepScreenOn on the
 * hosting activity. When it leaves, the returned ActivityDisposable undoes that. Only the third
 * info row depends on input. InfoRow and LabeledText are the shared row layouts, each stacking
 * fixed spacers, an icon and centered text.
 */
package app.barcode

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.findActivity
import app.core.enableKeepScreenOn
import app.media.ResourceIconWithLabel
import app.media.SpacerHeight
import app.media.StringResourceText
import app.presentation.utils.isExcluded
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.analytics.events2.ContentShownTracking
import app.ui.appbar.TopBar
import app.ui.theme2.IconSpec
import app.ui.theme2.ThemeProvider
import com.prirovan.core.analytics.EventScreenSource
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

// Applies the barcode display settings to the hosting activity; the returned result runs on dispose.
private fun barcodeDisposableEffect(context: Context): DisposableEffectResult {
    // findActivity may return null for a context not tied to an activity; then nothing is enabled,
    // but the disposable is still returned, and its dispose does its own null check.
    val activity = context.findActivity()
    if (activity != null) {
        activity.enableKeepScreenOn()
    }
    return ActivityDisposable(context)
}

/**
 * Negates isExcluded, so a section reported as excluded hides the third info row.
 */
private fun isSectionVisible(section: Int): Boolean = !isExcluded(section);

@Composable
fun BarcodeScreen(
    destinationsNavigator: DestinationsNavigator,
    barcode: String,
    trackingEnabled: Boolean,
    section: Int
) {
    // Keyed on Unit, so the tracking call runs once when the screen enters composition, not on
    // recompositions; trackingEnabled is handed to the tracker rather than used to skip the call.
    LaunchedEffect(key1 = Unit) {
        ContentShownTracking.trackContentShown(
            barcode,
            "ho_id",
            EventScreenSource.ACCOUNT,
            trackingEnabled
        )
    }
    val context = LocalContext.current
    // Keyed on Unit, so the setting is applied once per entry and undone once on leaving; the
    // context captured here is the one the disposable uses later.
    DisposableEffect(key1 = Unit) { barcodeDisposableEffect(context) }

    // statusBarsPadding comes before fillMaxSize, so the content starts below the status bar.
    Column(
        modifier = Modifier.statusBarsPadding().fillMaxSize()
    ) {
        // The top bar sits outside the scrolling column, so it stays in place while the content
        // below scrolls.
        TopBar(
            navIconRes = ColorConstants.navigationIcon,
            onNavBack = { destinationsNavigator.navigateUp() }
        )
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            BarcodeCard(
                title = stringResource(ResourceIds.barcodeTitle),
                textStyle = ThemeProvider.typography.headline,
                description = stringResource(ResourceIds.barcodeDescription),
                barcode = barcode
            )
            SpacerHeight(height = 48.dp)
            // Background is applied before padding, so the surface colour spans the full width
            // including the 48dp insets on each side.
            Column(
                modifier = Modifier
                    .background(ThemeProvider.colors.surface)
                    .padding(horizontal = 48.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SpacerHeight(height = 40.dp)
                StringResourceText(
                    resId = ResourceIds.infoSectionHeading,
                    style = ThemeProvider.typography.heading,
                    color = ThemeProvider.colors.primaryText,
                    textAlign = TextAlign.Center
                )
                InfoRow(
                    icon = ColorConstants.infoFirstIcon,
                    label = ResourceIds.infoFirstTitle,
                    value = ResourceIds.infoFirstDescription
                )
                InfoRow(
                    icon = ColorConstants.infoSecondIcon,
                    label = ResourceIds.infoSecondTitle,
                    value = ResourceIds.infoSecondDescription
                )
                // The third row appears only for sections that are not excluded; the other two
                // rows always show.
                if (isSectionVisible(section)) {
                    InfoRow(
                        icon = ColorConstants.infoThirdIcon,
                        label = ResourceIds.infoThirdTitle,
                        value = ResourceIds.infoThirdDescription
                    )
                }
                SpacerHeight(height = 48.dp)
            }
            SpacerHeight(height = 40.dp)
            StringResourceText(
                resId = ResourceIds.labelsSectionHeading,
                style = ThemeProvider.typography.heading,
                modifier = Modifier.padding(horizontal = 48.dp),
                color = ThemeProvider.colors.primaryText,
                textAlign = TextAlign.Center
            )

            // The three labelled images share LabeledText's layout and differ only in their
            // resource ids.
            LabeledText(
                label = ResourceIds.labelFirstTitle,
                value = ColorConstants.labelFirstImage
            )
            LabeledText(
                label = ResourceIds.labelSecondTitle,
                value = ColorConstants.labelSecondImage
            )
            LabeledText(
                label = ResourceIds.labelThirdTitle,
                value = ColorConstants.labelThirdImage
            )
            SpacerHeight(height = 56.dp)
        }
    }
}

/**
 * Centers a label in secondary text colour above its value resource, passed as iconRes at a fixed
 * 118 by 216 dp with Color.Unspecified as tint; padding comes before fillMaxWidth, so the content
 * is inset 48dp from each side.
 */
@Composable
fun LabeledText(
    label: Int,
    value: Int
) {
    Column(
        modifier = Modifier.padding(horizontal = 48.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SpacerHeight(height = 40.dp)
        StringResourceText(
            resId = label,
            style = ThemeProvider.typography.label,
            color = ThemeProvider.colors.secondaryText,
            textAlign = TextAlign.Center
        )
        SpacerHeight(height = 24.dp)
        ResourceIconWithLabel(
            iconRes = value,
            modifier = Modifier.size(118.dp, 216.dp),
            tint = Color.Unspecified
        )
    }
}

/**
 * Stacks an icon, a title and a description, all centered; spec sets only the icon tint and title
 * colour, both defaulting to primary text, while the description stays secondary text whatever
 * spec is passed.
 */
@Composable
fun InfoRow(
    icon: Int,
    label: Int,
    value: Int,
    spec: IconSpec = IconSpec(ThemeProvider.colors.primaryText, ThemeProvider.colors.primaryText),
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SpacerHeight(height = 40.dp)
        ResourceIconWithLabel(
            iconRes = icon,
            tint = spec.iconTint
        )
        SpacerHeight(height = 12.dp)
        StringResourceText(
            resId = label,
            style = ThemeProvider.typography.subtitle,
            color = spec.titleColor,
            textAlign = TextAlign.Center
        )
        SpacerHeight(height = 8.dp)
        StringResourceText(
            resId = value,
            style = ThemeProvider.typography.body,
            color = ThemeProvider.colors.secondaryText,
            textAlign = TextAlign.Center
        )
    }
}
