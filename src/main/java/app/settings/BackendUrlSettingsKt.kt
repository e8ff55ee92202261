/*
 * A Compose picker that shows the session's current backend URL and lets the user switch to
 * another one, either from a dropdown or, in debug builds, by typing it. The address, editing,
 * expanded and errorVisible values live in remembered local state, so they survive recomposition.
 * Picking or typing only changes the text field. The backend changes only when the Done key or the
 * check button passes URLUtil.isValidUrl and hands the address to LogoutService.logout in a
 * coroutine. A failed check sets errorVisible instead, which shows a message and disables the
 * check button until the text is edited or edit mode is toggled.
 */
package app.settings

import android.webkit.URLUtil
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cart.coupon.labeledTextField
import app.logout.LogoutService
import app.core.BuildType
import app.media.SpacerWidth
import app.ui.theme2.ThemeProvider
import app.session.SessionProvider
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
fun BackendUrlPicker() {
    val selectEnvironmentUseCase = koinInject<LogoutService>()
    val buildType = koinInject<BuildType>()
    var expanded by remember { mutableStateOf(false) }
    var errorVisible by remember { mutableStateOf(false) }
    val sessionProvider: SessionProvider = koinInject()
    // The field is seeded from currentUrl() only on first composition, because remember has no
    // key; if the session URL changes while this stays composed, the field keeps the old text.
    var address by remember { mutableStateOf(sessionProvider.currentUrl()) }
    var editing by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // The coroutine scope is tied to this composable, so a logout still running when the picker
    // leaves composition is cancelled.
    fun logoutAndUpdateBackendUrl(address: String) {
        coroutineScope.launch {
            selectEnvironmentUseCase.logout(address)
        }
    }
    Box {
        Column {
            // The field is read-only and disabled until the edit button turns editing on. That
            // button is enabled only in debug builds, so typing is limited to them, while dropdown
            // picks still write address.
            labeledTextField(
                text = address,
                onValueChange = {
                    address = it
                    errorVisible = false
                },
                label = "Valid Backend URL",
                modifier = Modifier.fillMaxWidth(),
                readOnly = !editing,
                enabled = editing,
                testTag = "backendUrlInput",
                keyboardActions = KeyboardActions(onDone = {
                    if (URLUtil.isValidUrl(address)) {
                        logoutAndUpdateBackendUrl(address)
                    } else {
                        errorVisible = true
                    }
                }),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // With SpaceBetween, the error row or the zero-width spacer holds the start slot,
                // which keeps the button row pushed to the end even when no message shows.
                if (errorVisible) {
                    Row {
                        SpacerWidth(36.dp)
                        Text(
                            text = "Enter a valid url.",
                            color = ThemeProvider.colors.error,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = ThemeProvider.typography.caption,
                        )
                    }
                } else {
                    SpacerWidth(0.dp)
                }

                Row {
                    // The menu lists every URL except the current one, so with a single available
                    // URL it would be empty; hence the button needs more than one.
                    IconButton(
                        enabled = sessionProvider.availableUrls().size > 1,
                        onClick = {
                            expanded = true
                        },

                        ) {
                        Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                    }

                    IconButton(
                        modifier = Modifier.testTag("editBackendUrlButton"),
                        enabled = buildType.isDebug(),
                        onClick = {
                            editing = !editing
                            errorVisible = false
                        },

                        ) {
                        Icon(Icons.Default.Edit, contentDescription = null)
                    }
                    // The button is enabled only when no error is showing and the text differs
                    // from the session URL. For example, choosing another URL from the menu
                    // enables it, and the same validation then runs before logout.
                    IconButton(
                        modifier = Modifier.testTag("applyBackendUrlButton"),
                        enabled = !errorVisible && address != sessionProvider.currentUrl(),
                        onClick = {
                            if (URLUtil.isValidUrl(address)) {
                                logoutAndUpdateBackendUrl(address)
                            } else {
                                errorVisible = true
                            }
                        },

                        ) {
                        Icon(Icons.Default.Check, contentDescription = null)
                    }
                    SpacerWidth(8.dp)
                }
            }
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            }) {
            // Choosing an item only fills the text field and closes the menu; nothing is applied
            // until Done or the check button.
            sessionProvider.availableUrls().filter {
                it != sessionProvider.currentUrl()
            }.forEach { url ->
                DropdownMenuItem(
                    onClick = {
                        expanded = false
                        address = url
                    }
                ) {
                    Text(text = url)
                }
            }
        }
    }
}
