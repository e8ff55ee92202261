/*
 * Declares a bottom-sheet destination that carries a list of ResolveInfo entries inside its route
 * string. invoke serializes the list into the path segment with ResolveInfoAdapters. argsFrom
 * reads it back from the bundle with the same adapter. Content then passes the list to
 * MailAppChooser.
 */
package app.navigation

import android.content.pm.ResolveInfo
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.bundle.serializers.ResolveInfoAdapters
import app.mail.MailAppChooser
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object MailAppChooserDestination : NavDestination<MailAppChooserDestination.NavArgs> {
    /**
     * The {mailAppsInfo} placeholder must match the argument name used in arguments and argsFrom,
     * or the value will not be found in the bundle.
     */
    override val route = "mail_app_chooser_sheet/{mailAppsInfo}"

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        MailAppChooser(navArgs.mailAppsInfo)
    }
    override val style: DestinationStyle = DestinationStyleBottomSheet
    data class NavArgs(val mailAppsInfo: ArrayList<ResolveInfo>)
    override val arguments = listOf<NamedNavArgument>(navArgument("mailAppsInfo") { type = ResolveInfoAdapters.adapter() })

    override val baseRoute = "mail_app_chooser_sheet"

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // There is no default for this argument, so a null bundle or a missing key ends in the
        // exception below rather than an empty list.
        val mailAppsInfo = ResolveInfoAdapters.adapter().safeGet(bundle, "mailAppsInfo")
            ?: throw RuntimeException("'mailAppsInfo' argument is mandatory, but was not present!")
        return NavArgs(mailAppsInfo)
    }

    // Builds the route to this sheet with the serialized app list filled in.
    operator fun invoke(mailAppsInfo: ArrayList<ResolveInfo>): Direction =
        Direction(baseRoute + "/" + ResolveInfoAdapters.adapter().serializeValue(mailAppsInfo))
}
