/*
 * Opens the main screen by starting MainActivity from the stored application context whenever
 * navigate() is called.
 */
package app.navigation2

import android.content.Context
import com.prirovan.app.presentation.main.MainActivity
import navigation.NavigateToMainUseCase

class MainNavigator(
    private val appContext: Context
) : NavigateToMainUseCase() {

    override fun navigate() {
        MainActivity.start(appContext)
    }
}
