/*
 * Opens a fixed app package's store listing through the application context.
 */
package house

import android.content.Context
import app.core.openPlayStore

class HouseAppOpener(private val appContext: Context) {

    fun openHouseApp() {
        appContext.openPlayStore("com.prirovan.app.house")
    }
}
