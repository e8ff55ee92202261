/*
 * Declares the newsletter subscription flow as a destination without arguments, shown as a bottom
 * sheet. Its content is NewsletterScreen, which gets a back navigator so it can close the sheet
 * and hand a NewsletterSubscriptionResult to the destination that opened it.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.newsletter.NewsletterScreen
import com.prirovan.app.presentation.dashboard.account.consent.NewsletterSubscriptionResult
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object NewsletterSubscriptionSheet : NoArgsDestination {
  override val baseRoute: String = "newsletter_subscription_sheet"

  override val route: String = baseRoute

  override val style: DestinationStyle = DestinationStyleBottomSheet

  // A destination without arguments is its own direction.
  operator fun invoke(): Direction = this

  @Composable
  override fun DestinationScope<Unit>.Content() {
    // This result type has to match the one that the opener's result recipient declares for this
    // sheet, or the result will not be received.
    val resultPusher = resultBackNavigator<NewsletterSubscriptionResult>()
    NewsletterScreen(
      resultPusher = resultPusher
    )
  }
}
