/*
 * Supplies the fixed package name that the inherited NavigateToMarketUseCase logic works with.
 */
package app.navigation2

import android.content.Context
import navigation.NavigateToMarketUseCase

class HouseAppNavigator(appContext: Context) : NavigateToMarketUseCase(appContext) {

    override fun packageName(): String = "com.prirovan.app.house"
}
