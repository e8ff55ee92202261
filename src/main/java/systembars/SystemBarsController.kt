/*
 * Wraps the Accompanist SystemUiController so composables can colour the status and navigation
 * bars; rememberSystemBarsController keeps one wrapper per controller across recompositions.
 */
package systembars

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/** The window's status and navigation bars. */
class SystemBarsController(private val systemUiController: SystemUiController) {
    /**
     * setSystemBarsColor gives the status bar and the navigation bar the same colour.
     */
    fun setBarsColor(color: Color) = systemUiController.setSystemBarsColor(color)
}

@Composable
fun rememberSystemBarsController(): SystemBarsController {
    val systemUiController = rememberSystemUiController()
    // Keyed on the controller, so a new controller instance produces a new wrapper.
    return remember(systemUiController) { SystemBarsController(systemUiController) }
}
