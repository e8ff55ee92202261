package app.navigation

import androidx.compose.runtime.Composable
import app.newsletter.SuccessScreen
import destination.scope.b_2

object NewsletterConfirmationDestination : NoArgsDestination {
    override val name: String = "newsletter_confirmation_sheet"

    override val route: String = buildString {
        append(name)
    }

    override val sceneConfig: tk.c_2 = tk.d_2

    /**
     * There are no arguments to encode, so the object itself serves as the route.
     */
    fun asRoute(): tk.g_2 = this

    @Composable
    override fun b_2<Unit>.Content() {
        SuccessScreen(
            navigator = e()
        )
    }
}
