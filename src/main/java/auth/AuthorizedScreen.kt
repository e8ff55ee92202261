package auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.account.AuthStateProvider
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.compose.koinInject

/**
 * Shows [content] only to a signed-in customer; a guest who lands on the screen is sent back.
 */
@Composable
fun AuthorizedScreen(
    destinationsNavigator: DestinationsNavigator,
    authStateProvider: AuthStateProvider = koinInject(),
    content: @Composable () -> Unit,
) {
    if (authStateProvider.isAuthenticated()) {
        content()
    } else {
        LaunchedEffect(Unit) { destinationsNavigator.navigateUp() }
    }
}
