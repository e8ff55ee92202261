/*
 * Declares a bottom-sheet destination for choosing a gender, taking the current CoreGender as an
 * optional query argument and returning the choice to the caller. createRoute serializes the value
 * with the gender enum adapter, and the navigation library parses it back. argsFrom then reads it
 * from the bundle.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.account2.GenderSelectionScreen
import app.bundle.serializers.EnumAdapters
import com.prirovan.core.data.CoreGender
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object SelectGenderSheet : ArgsScreenDestination<SelectGenderSheet.NavArgs> {

    override val baseRoute: String = "select_gender_sheet"
    override val route: String = "$baseRoute?gender={gender}"
    override val style: DestinationStyle = DestinationStyleBottomSheet
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("gender") {
                type = EnumAdapters.genderAdapter()
                // Nullable means the sheet can open with no gender chosen, and argsFrom then
                // yields null instead of throwing.
                nullable = true
            }
        )

    data class NavArgs(
            val gender: CoreGender?,
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        GenderSelectionScreen(
            gender = navArgs.gender,
            resultPusher = resultBackNavigator<CoreGender>()
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            gender = EnumAdapters.genderAdapter().safeGet(bundle, "gender") as CoreGender?,
        )
    }

    fun createRoute(
            gender: CoreGender?,
    ): Direction {
        return Direction(
            baseRoute + "?gender=" + EnumAdapters.genderAdapter().serializeValue(gender),
        )
    }

}
