/*
 * Draws the small grab bar shown at the top of a sheet, centred horizontally with 8 dp of space
 * above it.
 */
package app.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

/** The drag handle at the top of a bottom sheet: a short rounded bar, centred. */
@Composable
fun SheetHandle(modifier: Modifier = Modifier) = Box(modifier.fillMaxWidth().padding(top = 8.dp), contentAlignment = Alignment.Center) {
    // The corner radius is 2 dp, half the 4 dp height, so the 32 dp bar ends in full semicircles;
    // it uses the theme's divider colour.
    Box(Modifier.size(width = 32.dp, height = 4.dp).background(ThemeProvider.currentColors.divider, RoundedCornerShape(2.dp)))
}
