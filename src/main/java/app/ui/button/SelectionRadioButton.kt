package app.ui.button

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import app.ui.theme2.ThemeProvider

/** A radio button that marks the chosen item of a list. */
@Composable
fun SelectionRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    colors: RadioButtonColors = selectionRadioButtonColors(),
    enabled: Boolean = true,
) = RadioButton(selected = selected, onClick = onClick, enabled = enabled, colors = colors)

/** The theme's colours for [SelectionRadioButton]. */
@Composable
fun selectionRadioButtonColors(): RadioButtonColors = RadioButtonDefaults.colors(
    selectedColor = ThemeProvider.currentColors.primary,
    unselectedColor = ThemeProvider.currentColors.secondary,
)
