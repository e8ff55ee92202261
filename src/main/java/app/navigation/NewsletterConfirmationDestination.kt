/*
 * Declares an argument-free destination shown in the bottom-sheet style that renders SuccessScreen
 * with the current navigator.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.newsletter.SuccessScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object NewsletterConfirmationDestination : NoArgsDestination {
    override val baseRoute: String = "newsletter_confirmation_sheet"

    override val route: String = buildString {
        append(baseRoute)
    }

    override val style: DestinationStyle = com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet

    /**
     * The object serves as its own Direction because its route has no placeholders to fill.
     */
    fun asRoute(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SuccessScreen(
            destinationsNavigator = destinationsNavigator
        )
    }
}
