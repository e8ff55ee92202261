package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import common.colorFrom

/** A category's colour: [light] in the light theme, [dark] in the dark one, else [default]. */
@Composable
fun colorParser(light: String?, dark: String?, default: Color): Color = light.colorFrom(dark, default)

/** [hex] (trimmed, "#RGB" widened) as a colour; a missing, blank or unparsable one gives [default]. */
fun parseColorOr(hex: String?, default: Color = Color.Unspecified): Color =
    hex?.takeIf { it.isNotBlank() }
        ?.let { runCatching { Color(android.graphics.Color.parseColor(normalizeHexColor(it.trim()))) }.getOrNull() }
        ?: default
