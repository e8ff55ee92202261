/*
 * Draws a sheet with no tonal elevation holding a back-arrow top bar above a secondary-coloured
 * message; pressing back asks the navigator to go up one destination.
 */
package app.refund

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.media.StringText
import app.resources2.R
import app.sheet.SheetContainer
import app.ui.appbar.TopBar
import app.ui.theme2.AppTheme
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun NavigateUpBar(
    destinationsNavigator: DestinationsNavigator,
) = SheetContainer(tonalElevation = 0.dp) {
    Column(
        modifier = Modifier.background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title and message are read through stringResource, so both follow the current locale and
        // configuration.
        TopBar(
            navIconRes = R.drawable.ic_back,
            title = stringResource(R.string.screen_title),
            onNavBack = { destinationsNavigator.navigateUp() },
        )
        SpacerHeight(16.dp)
        // Only the message is given 16 dp side padding here; the top bar and spacer are not.
        StringText(
            text = stringResource(R.string.screen_message),
            style = AppTheme.extras.bodyStyle,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppTheme.colors.secondaryText
        )
    }
}
