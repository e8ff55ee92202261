package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import common.colorFrom

/** A category's colour: [light] in the light theme, [dark] in the dark one, else [default]. */
@Composable
fun colorParser(light: String?, dark: String?, default: Color): Color = light.colorFrom(dark, default)
