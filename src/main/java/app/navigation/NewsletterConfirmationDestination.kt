package app.navigation

import androidx.compose.runtime.Composable
import app.newsletter.SuccessScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object NewsletterConfirmationDestination : NoArgsDestination {
    override val name: String = "newsletter_confirmation_sheet"

    override val route: String = buildString {
        append(name)
    }

    override val sceneConfig: DestinationStyle = tk.d_2

    /**
     * There are no arguments to encode, so the object itself serves as the route.
     */
    fun asRoute(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SuccessScreen(
            navigator = destinationsNavigator
        )
    }
}
