package app.navigation

import android.content.pm.ResolveInfo
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.ResolveInfoAdapters
import app.mail.MailAppChooser
import destination.scope.b_2
import tk.c_2
import tk.d_2
import com.ramcosta.composedestinations.spec.Direction

object MailAppChooserDestination : NavDestination {
    /**
     * The whole app list goes into this single required path segment; the route has no optional
     * parameters.
     */
    override val routePattern = "mail_app_chooser_sheet/{mailAppsInfo}"

    @Composable
    override fun b_2.Content() {
        // The cast throws ClassCastException if the arguments are not this destination's NavArgs.
        val args = g() as NavArgs
        MailAppChooser(args.mailAppsInfo)
    }
    override val style: c_2 = d_2
    data class NavArgs(val mailAppsInfo: ArrayList<ResolveInfo>)
    override val arguments = listOf<NamedNavArgument>(navArgument("mailAppsInfo") { type = ResolveInfoAdapters.adapter() })

    override val baseRoute = "mail_app_chooser_sheet"

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // A missing list throws here, so MailAppChooser always gets a non-null list.
        val mailAppsInfo = ResolveInfoAdapters.adapter().i(bundle, "mailAppsInfo")
            ?: throw RuntimeException("'mailAppsInfo' argument is mandatory, but was not present!")
        return NavArgs(mailAppsInfo)
    }

    // Builds the route to this sheet with the serialized app list filled in.
    operator fun invoke(mailAppsInfo: ArrayList<ResolveInfo>): Direction =
        Direction(baseRoute + "/" + ResolveInfoAdapters.adapter().n(mailAppsInfo))
}
