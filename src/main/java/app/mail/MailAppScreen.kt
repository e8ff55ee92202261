/*
 * Turns the mail-app lookup state from EmailAppsViewModel into a status screen with one action
 * button. MailAppsScreen collects the state with lifecycle awareness and passes MailAppsContent
 * callbacks built from the context and the navigator. MailAppsContent draws nothing until the
 * state is Loaded. The button then picks an action from the number of apps found: with none it
 * goes back, with one it opens that app, and with several it navigates to the chooser.
 */
package app.mail

import android.content.Context
import android.content.pm.ResolveInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.MailAppChooserDestination
import app.resources2.R
import app.ui.button.LoadingButton
import app.ui.layout.FillBox
import app.ui.theme2.ThemeProvider
import com.prirovan.app.common.design.states.StatusScreenWithActions
import com.prirovan.app.common.design.states.statusLottieResources
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.androidx.compose.koinViewModel

/**
 * The view model comes from Koin by default, and a caller or preview can pass its own instance.
 */
@Composable
fun MailAppsScreen(
    navigator: DestinationsNavigator,
    viewModel: EmailAppsViewModel = koinViewModel(),
) {
    val context: Context = LocalContext.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and the
    // navigator's methods are passed as references, so the content stays free of navigation types.
    MailAppsContent(
        state = viewModel.getUiState().collectAsStateWithLifecycle().value,
        navToMailApp = { mailAppInfo -> openMailApp(context, mailAppInfo) },
        navToMailAppChooser = navigator::navToMailAppChooser,
        navBack = navigator::popBackStack,
    )
}

@Composable
private fun MailAppsContent(
    state: EmailAppsViewModel.UiState,
    navToMailApp: (selectedMailApp: ResolveInfo) -> Unit,
    navToMailAppChooser: (mailApps: ArrayList<ResolveInfo>) -> Unit,
    navBack: () -> Unit,
) {
    // In the Initial state the screen is left empty until a Loaded state arrives.
    when (state) {
        EmailAppsViewModel.UiState.Initial -> Unit
        is EmailAppsViewModel.UiState.Loaded -> {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(color = ThemeProvider.currentColors.background),
            ) {
                // weight(1f) gives the status area all leftover height, which keeps the button at
                // the bottom of the column.
                StatusScreenWithActions(
                    modifier = Modifier.weight(1f),
                    resource = statusLottieResources().success,
                    title = stringResource(R.string.noEmailApps),
                    description = stringResource(R.string.noEmailAppsDescription),
                    showTopBar = true,
                    onNavigationClick = navBack,
                )
                FillBox()
                // The label reads noApps only for an empty list, and chooseApp for one or more
                // apps, even though a single app is opened directly without the chooser.
                LoadingButton(
                    modifier = Modifier.padding(start = 16.dp, top = 17.dp, end = 16.dp, bottom = 50.dp),
                    onClick = {
                        state.dispatchMailAppAction(
                            navBack = navBack,
                            navToMailApp = navToMailApp,
                            navToMailAppChooser = navToMailAppChooser
                        )
                    },
                    text = stringResource(if (state.mailAppsInfo.isEmpty()) R.string.noApps else R.string.chooseApp),
                )
            }
        }
    }

}

// Goes back when no mail app is installed, opens a single one directly, or lets the user choose.
private fun EmailAppsViewModel.UiState.dispatchMailAppAction(
    navBack: () -> Unit,
    navToMailApp: (mailApp: ResolveInfo) -> Unit,
    navToMailAppChooser: (mailApps: ArrayList<ResolveInfo>) -> Unit,
) {
    // The cast holds only because this is called from the Loaded branch; calling it on Initial
    // would throw ClassCastException.
    val loadedState = this as EmailAppsViewModel.UiState.Loaded
    val mailApps = loadedState.mailAppsInfo
    // For example, with a list of size 0 it goes back, with size 1 it opens that app, and with
    // size 3 it passes all three to the chooser.
    when (mailApps.size) {
        0 -> navBack()
        1 -> navToMailApp.invoke(mailApps.first())
        else -> navToMailAppChooser.invoke(mailApps)
    }
}

/**
 * The same explicit launch as in the chooser: it targets the resolved activity's package and
 * class, and NEW_TASK allows a non-Activity context.
 */
private fun openMailApp(context: Context, it: ResolveInfo) =
    // app.core's Context.openActivityByName (ContextUtils.kt, not in the build yet) does the same.
    context.startActivity(
        android.content.Intent().setClassName(it.activityInfo.packageName, it.activityInfo.name)
            .setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    )

/**
 * The whole list becomes the destination's navigation argument, and the chooser renders it in the
 * same order.
 */
private fun DestinationsNavigator.navToMailAppChooser(
    it: ArrayList<ResolveInfo>
) {
    navigate(MailAppChooserDestination(it))
}
