/*
 * Renders the account debug screen from two view-model flows. The state flow supplies the flag
 * list, which appears only once it is ConfigurationLoaded. The enabled flow drives the translation
 * row. Every edit goes straight back to the view model: the row calls setEnabled, and each flag's
 * box calls setFeatureFlag with its new value.
 */
package com.prirovan.app.presentation.dashboard.account.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.debug.flags.DebugFlagsSection
import app.debug.flags.DebugFlagsStyle
import app.debug.flags.PolishTranslationRow
import app.media.StringText
import app.settings.BackendUrlPicker
import app.ui.appbar.TopBar
import app.ui.theme2.SnackbarManager
import app.ui.theme2.ThemeProvider
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.resources2.R

/**
 * The debug menu: the back-end URL, the debug language and the feature-flag overrides. A flag's
 * box cycles on, off and no override (null).
 */
@Composable
internal fun DebugComposable(
    viewModel: AccountDebugViewModel,
    destinationsNavigator: DestinationsNavigator,
    snackbarHandler: SnackbarManager,
) {
    // Both flows are collected with the lifecycle, so recomposition from new values stops while
    // the screen is not at least STARTED.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    val enabled = viewModel.enabled.collectAsStateWithLifecycle().value
    // One style taken from the theme serves the translation row, the flags section and every flag
    // title.
    val style = DebugFlagsStyle(ThemeProvider.typography.body, ThemeProvider.colors.textPrimary)
    Column(Modifier.fillMaxSize().background(ThemeProvider.colors.background)) {
        TopBar(navIconRes = R.drawable.ic_back, title = "Debug", onNavBack = { destinationsNavigator.navigateUp() })
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            BackendUrlPicker()
            PolishTranslationRow(
                checked = enabled,
                headerStyle = style.headerStyle,
                headerColor = style.headerColor,
                onCheckChanged = viewModel::setEnabled,
            )
            // Until the configuration is loaded, only the URL picker and the translation row are
            // shown; no flag rows are drawn.
            if (state is ConfigurationState.ConfigurationLoaded) {
                // selected is local and keyed on flag, so it starts from flag.selected and resets
                // whenever a new flag object arrives. Taps show the new box state at once, without
                // waiting on the view model.
                DebugFlagsSection(flagsState = state.debugFlags, style = style) { flag ->
                    var selected by remember(flag) { mutableStateOf(flag.selected) }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        StringText(text = flag.title, style = style.headerStyle, color = style.headerColor)
                        TriStateCheckbox(
                            modifier = Modifier.testTag(flag.flag),
                            state = when (selected) {
                                // A null value means no override and is drawn as the indeterminate
                                // box.
                                true -> ToggleableState.On
                                false -> ToggleableState.Off
                                null -> ToggleableState.Indeterminate
                            },
                            onClick = {
                                selected = when (selected) {
                                    // The box cycles On, Off, none, On. For example, a flag at
                                    // true tapped twice sends setFeatureFlag(flag, false) and then
                                    // setFeatureFlag(flag, null). selected is reassigned before
                                    // the call, so the view model receives the new value, not the
                                    // old one.
                                    true -> false
                                    false -> null
                                    null -> true
                                }
                                viewModel.setFeatureFlag(flag.flag, selected)
                            },
                        )
                    }
                }
            }
        }
    }
}
