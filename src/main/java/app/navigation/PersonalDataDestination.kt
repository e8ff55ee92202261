/*
 * Declares an argument-free screen destination that wires the personal data screen to its results
 * and services. The screen listens for a CoreGender coming back from SelectGenderSheet, can push a
 * Boolean back to its own opener, and takes a SnackbarManager from the dependencies.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.account2.PersonalDataRoute
import app.ui.theme2.SnackbarManager
import com.prirovan.core.data.CoreGender
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

/**
 * Personal data destination
 */

object PersonalDataDestination : ScreenDestination {

    private const val ROUTE = "personal_data_screen"

    override val baseRoute: String = ROUTE

    override val route: String = ROUTE

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Both casts throw ClassCastException if buildDependencies() or the lookup returns some other type.
        val dependencies = buildDependencies()
        PersonalDataRoute(
            destinationsNavigator = destinationsNavigator,
            genderResultReceiver = resultRecipient<SelectGenderSheet, CoreGender>(),
            editDataResultPusher = resultBackNavigator<Boolean>(),
            snackbarHandler = dependencies.require<SnackbarManager>(),
        )
    }

    /**
     * The object is its own Direction, so navigating uses the fixed personal_data_screen route
     * with nothing appended.
     */
    fun asDestination(): Direction =
        this
}
