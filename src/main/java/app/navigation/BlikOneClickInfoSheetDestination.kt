package app.navigation

import androidx.compose.runtime.Composable
import app.payment.checkout.showEmptySpacer
import com.ramcosta.composedestinations.scope.DestinationScope
import tk.c_2
import com.ramcosta.composedestinations.spec.Direction

object BlikOneClickInfoSheetDestination : ScreenDestination {

    @Composable
    override fun DestinationScope<Unit>.Content(): Unit = showEmptySpacer()

    override val route: String = "blik_one_click_info_sheet"
    override val routePattern: String = route

    /**
     * This is the only destination here that overrides destinationType.
     */
    override val destinationType: c_2 = tk.d_2.a

    /**
     * With no arguments to encode, the object itself is returned as its route.
     */
    fun buildRoute(): Direction = this
}
