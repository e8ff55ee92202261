package app.navigation

import androidx.compose.runtime.Composable
import app.account2.PersonalDataScreen
import app.ui.theme2.SnackbarManager
import com.prirovan.core.data.CoreGender
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * Personal data destination
 */

object PersonalDataDestination : ScreenDestination {

    /**
     * No arguments are taken, so l() and a() both return this same route.
     */
    private const val ROUTE = "personal_data_screen"

    override fun l(): String = ROUTE

    override fun a(): String = ROUTE

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Both casts throw ClassCastException if h() or the lookup returns some other type.
        val dependencies = h()
        PersonalDataScreen.PersonalDataRoute(
            onBack = e(),
            selectedGenderResultReceiver = rk.d_2.d(
                a(),
                SelectGenderSheet::class.java,
                CoreGender::class.java
            ),
            savedResultPusher = rk.d_2.b(
                d(),
                Boolean::class.javaObjectType,
                c(),
                a()
            ),
            snackbarManager = (dependencies as qk.c_2).f(SnackbarManager::class, false) as SnackbarManager,
        )
    }

    fun asDestination(): Direction =
        this
}
