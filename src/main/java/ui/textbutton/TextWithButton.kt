/*
 * Lays out text above a button in a centred column. The text box is weighted to take whatever
 * height the button leaves, and scrolls vertically when its content is taller, so the button stays
 * visible below long text.
 */
package ui.textbutton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun TextWithButton(
    modifier: Modifier = Modifier,
    textContent: @Composable () -> Unit,
    buttonContent: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Unweighted children such as the button are measured first, so weight(1f) gives this box
        // only the leftover height.
        Box(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            textContent()
        }
        buttonContent()
    }
}
