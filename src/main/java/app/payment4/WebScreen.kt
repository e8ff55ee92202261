/*
 * Shows a full-width column with a top bar above RedirectContent for the given url, and pops the
 * back stack from both the bar's back action and RedirectContent's callback. openUrl navigates to
 * the route that BelneTraInStoreExternalTermsScreen builds from a url.
 */
package app.payment4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.navigation.BelneTraInStoreExternalTermsScreen
import app.resources2.ColorConstants
import app.screen.RedirectContent
import app.ui.appbar.TopBar
import androidx.compose.foundation.layout.systemBarsPadding
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun WebScreen(url: String,
	      destinationsNavigator: DestinationsNavigator) {

	// systemBarsPadding keeps the column clear of the status and navigation bars.
	Column(Modifier.systemBarsPadding().fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
		TopBar(
			title = stringResource(ColorConstants.webTitle),
			onNavBack = {
				destinationsNavigator.navigateUp()
			}
			)
		// The trailing lambda leaves the screen the same way the back arrow does.
		RedirectContent(url = url) {
			destinationsNavigator.navigateUp()
		}
	}
}

fun DestinationsNavigator.openUrl(url: String) {

	// The url goes to createRoute as it is, so any encoding is left to createRoute.
	navigate(BelneTraInStoreExternalTermsScreen.createRoute(url))
}
