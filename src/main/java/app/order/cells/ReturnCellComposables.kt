/*
 * Renders one return as a tappable row with three parts: an image passed to LottieFromUrl on the
 * left, a column with the return number, the state label and the creation date, and a trailing
 * icon. The return's state picks both the label text and its colour through two extension
 * functions. The passed style picks the trailing icon, its tint and which of two date formatters
 * runs. Tapping anywhere in the row calls the supplied callback.
 */
package app.order.cells

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.formatDateLong
import app.core.formatDateTimeDotted
import app.media.LottieFromUrl
import app.media.ResourceIconWithLabel
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.media.StringResourceText
import app.media.StringText
import app.resources2.ResourceIds
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import com.prirovan.core.data.CoreReturn
import com.prirovan.core.data.CoreReturnState

/**
 * The style defaults to ReturnCellStyleDefaults.style(), so callers that pass none get the right
 * arrow and the short date format. That default reads theme colours, so it is evaluated during
 * composition.
 */
@Composable
fun ReturnCell(
    returnDetails: CoreReturn,
    onReturnClick: () -> Unit,
    style: ReturnCellStyle = ReturnCellStyleDefaults.style()
) {
    // The row has a fixed 168dp height, and the image and column fill it. In a 360dp wide row the
    // text column gets 360 − 126 − 16 − 8 − 44 = 166dp, because the icon box is 40dp plus its 4dp
    // end padding.
    Row(
        modifier = Modifier
            .height(168.dp)
            .clickableWithIndication(onClick = onReturnClick)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        LottieFromUrl(
            returnDetails.image,
            modifier = Modifier
                .width(126.dp)
                .fillMaxHeight(),
            backgroundColor = ThemeProvider.currentColors.placeholder
        )
        SpacerWidth(16.dp)
        // weight(1f) gives the column whatever width the image, spacers and icon box leave. The
        // 16dp vertical padding leaves 136dp of height for the texts.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The RMA number is substituted into the return number format string.
            StringText(
                stringResource(ResourceIds.returnNumber, returnDetails.rmaNumber),
                style = ThemeProvider.currentExtras.bodyMedium,
                color = ThemeProvider.currentColors.neutral
            )
            SpacerHeight(4.dp)
            StringResourceText(
                returnDetails.state.getStateLabelRes(),
                style = ThemeProvider.currentExtras.bodyMedium,
                color = returnDetails.state.getStateColor()
            )
            SpacerHeight(16.dp)
            val time = returnDetails.createdAt
            // This is an exhaustive when over the enum, so adding a DateFormat value fails to
            // compile until a branch is added here.
            val formattedTime = when (style.dateFormat) {
                com.prirovan.app.common.design.cells.DateFormat.SHORT -> {
                    time.formatDateTimeDotted()
                }
                com.prirovan.app.common.design.cells.DateFormat.DESCRIPTIVE -> {
                    time.formatDateLong()
                }
            }
            StringText(
                formattedTime,
                style = ThemeProvider.currentExtras.bodySmall,
                color = ThemeProvider.currentColors.textPrimary
            )
        }
        SpacerWidth(8.dp)
        Box(
            modifier = Modifier
                .padding(start = 0.dp, end = 4.dp, top = 4.dp, bottom = 0.dp)
                .size(40.dp),
            contentAlignment = Alignment.Center
        ) {
            ResourceIconWithLabel(
                iconRes = style.endIcon,
                tint = style.endIconColor
            )
        }
    }
}

/**
 * Maps each return state to its label string id. As an exhaustive when expression, it must gain a
 * branch whenever CoreReturnState gets a new value, and so must getStateColor.
 */
fun CoreReturnState.getStateLabelRes(): Int {
    return when (this) {
        CoreReturnState.PENDING -> ResourceIds.returnStatePending
        CoreReturnState.CLOSED -> ResourceIds.returnStateClosed
        CoreReturnState.REJECTED -> ResourceIds.returnStateRejected
        CoreReturnState.CANCELED -> ResourceIds.returnStateCanceled
        CoreReturnState.UNKNOWN -> ResourceIds.returnStateUnknown
    }
}
