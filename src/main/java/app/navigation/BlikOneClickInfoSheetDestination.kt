/*
 * Defines a navigation destination without arguments whose content only calls showEmptySpacer;
 * baseRoute, route and routePattern all hold the same fixed string.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.payment.checkout.showEmptySpacer
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object BlikOneClickInfoSheetDestination : ScreenDestination {

    @Composable
    override fun DestinationScope<Unit>.Content(): Unit = showEmptySpacer()

    override val baseRoute: String = "blik_one_click_info_sheet"
    override val route: String = baseRoute
    override val routePattern: String = route

    /**
     * Shown as a bottom sheet.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * Returns the object itself, which serves as the Direction because there are no argument
     * segments to append.
     */
    fun buildRoute(): Direction = this
}
