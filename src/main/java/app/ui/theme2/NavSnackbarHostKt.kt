/*
 * Shows a top-of-screen snackbar banner for each event emitted by snackbarHandler.sharedFlow, one
 * at a time. The collector turns each event into message and action text and suspends in
 * showSnackbar until the snackbar ends. A second effect, keyed on the current snackbar, drives
 * isVisible, which controls both the slide animation and the status bar color. Any navigation
 * destination change hides the banner, dismisses the snackbar and resets the system bar colors.
 */
package app.ui.theme2

import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.media.StringText
import androidx.compose.foundation.isSystemInDarkTheme
import app.core.performHapticFeedback
import app.ui.modifier.asTopOverlay
import app.ui.util.clickable
import app.ui.util.clickableWithIndication
import app.ui.util.withOptionalTestTag
import app.logging2.RemoteLogger
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Requires a navController to listen on and a snackbarHandler whose sharedFlow supplies the
 * events.
 */
@Composable
fun NavSnackbarHost(
    modifier: Modifier = Modifier,
    navController: NavController,
    snackbarHandler: SnackbarHandler
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isVisible = remember { mutableStateOf(false) }
    // Holds the success flag of the last collected event and is only used to choose the row's test
    // tag.
    val isVisibleFiltered = remember { mutableStateOf(false) }
    val currentSnackbarData = snackbarHostState.currentSnackbarData

    val systemUiController = rememberSystemUiController()
    val colorSystemInverse= ThemeProvider.currentColors.systemBackground
    val colorSnackbar= ThemeProvider.currentColors.snackbarBackground
    val statusBarColor = if (isVisible.value) colorSnackbar else ThemeProvider.currentColors.systemBackground

    // Keyed on the controller and color so a changed color yields a new listener, which makes the
    // DisposableEffect below re-register it.
    val listener:NavController.OnDestinationChangedListener = remember(systemUiController, colorSystemInverse) {
        NavController.OnDestinationChangedListener { _, _, _ ->
            hideSnackbarAndRestoreUi(systemUiController, colorSystemInverse, snackbarHostState, isVisible)
        }
    }
    val geoIcons =
        rememberDarkIcons(useDarkIcons = isVisible.value,
            isDestinationDark = isSystemInDarkTheme())

    // Removing the listener in onDispose keeps it from outliving this composable or being added
    // twice when the keys change.
    DisposableEffect(navController, listener) { navController.addOnDestinationChangedListener(listener);
        onDispose { navController.removeOnDestinationChangedListener(listener)}}

    // Relaunches only when visibility flips, so a theme color change while the visibility stays
    // the same does not recolor the status bar.
    LaunchedEffect(isVisible.value) { systemUiController.setStatusBarColor(statusBarColor,
        darkIcons = geoIcons.darkIcons ) }

    val view: View = LocalView.current
    LaunchedEffect(Unit) {
        snackbarHandler.sharedFlow.collect { data ->
            view.performHapticFeedback("reserved_persistent_preferences")
            isVisibleFiltered.value = data.success
            // Literal text takes precedence over the resource id; if both are null the event is
            // logged and skipped without showing anything.
            val message = data.message ?: data.messageResId?.let(context::getString)
            val actionLabel = data.actionLabel ?: data.actionLabelResId?.let(context::getString)

            if (message == null) {
                RemoteLogger.logError(IllegalStateException("Missing snackbar message"))
                return@collect
            }

            // Suspends until the snackbar is dismissed or its action is performed, so later events
            // wait in the collector until this one finishes.
            val result = snackbarHostState.showSnackbar(
                message = message,
                actionLabel = actionLabel
            )
            if (result == SnackbarResult.ActionPerformed) {
                data.extraAction?.invoke()
            }

            // Runs only after showSnackbar has returned, then waits the same length-based duration
            // again; for example, a 40-character message gives 1400 ms, which is raised to 2000
            // ms.
            data.onDisposeAction?.let { dispose ->
                delay(getSnackbarDuration(message))
                dispose()
            }
        }
    }

    // Shows the banner for a time that grows with the message length, then hides it and dismisses the snackbar
    LaunchedEffect(currentSnackbarData) {
        // Null when nothing is queued, so the effect does nothing after a dismissal.
        val data = currentSnackbarData ?: return@LaunchedEffect
        isVisible.value = true
        delay(getSnackbarDuration(data.message))
        isVisible.value = false
        // Waiting 300 ms lets the slide-out finish before dismiss clears the data, which would
        // otherwise empty the content mid-animation.
        delay(300)
        data.dismiss()
    }

    AnimatedVisibility(
        visible = isVisible.value,
        modifier = modifier.asTopOverlay(),
        enter = slideInVertically { -it },
        exit = slideOutVertically { -it }
    ) {
        currentSnackbarData?.let { data ->
            Row(
                modifier = Modifier
                    .background(colorSnackbar)
                    .statusBarsPadding()
                    .height(80.dp)
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 8.dp)
                    .withOptionalTestTag(titleLabelFor(isVisibleFiltered.value))
                    .clickable(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StringText(
                    modifier = Modifier.weight(1f),
                    text = data.message,
                    style = ThemeProvider.currentTypography.body,
                    color = ThemeProvider.currentColors.systemBackground,
                    maxLines = 2,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis
                )
                data.actionLabel?.let {
                    StringText(
                        modifier = Modifier
                            .clickableWithIndication({
                                // Hides the banner first and delays performAction until the
                                // slide-out has run; performAction makes showSnackbar return
                                // ActionPerformed, which triggers extraAction in the collector.
                                isVisible.value = false
                                scope.launch {
                                    delay(300)
                                    data.performAction()
                                }
                            })
                            .padding(16.dp),

                        text = it,
                        style = ThemeProvider.currentTypography.label,
                        color = ThemeProvider.currentColors.systemBackground)
                }
            }
        }
    }
}

/**
 * Scales 35 ms per character and clamps the result to 2000–4000 ms: 10 characters give 350 ms,
 * raised to 2000; 80 give 2800 ms; 200 give 7000 ms, cut to 4000.
 */
private fun getSnackbarDuration(message: String): Long {
    val baseDuration = 35.toLong()
    val minDuration = 2000.toLong()
    val maxDuration = 4000.toLong()
    val calculatedDuration = message.length * baseDuration
        return calculatedDuration
        .coerceAtLeast(minDuration)
        .coerceAtMost(maxDuration)
}

/**
 * Picks the test tag from the success flag so success and failure banners can be told apart.
 */
private fun titleLabelFor(success: Boolean): String = if (success) "snackbarSuccessTitleLabel" else "snackbarFailureTitleLabel"

private fun hideSnackbarAndRestoreUi(
    systemUiController: SystemUiController,
    colorSystemInverse: Color,
    snackbarHostState: SnackbarHostState,
    isVisible: MutableState<Boolean>
) {
    // Resets both the status and navigation bars, and dismissing lets a pending showSnackbar
    // return Dismissed so the collector moves on.
    systemUiController.setSystemBarsColor(colorSystemInverse)
    snackbarHostState.currentSnackbarData?.dismiss()
    isVisible.value = false
}
