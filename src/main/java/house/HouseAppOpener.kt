package house

import android.content.Context
import app.core.IntentUtils

class HouseAppOpener(private val appContext: Context) {

    fun openHouseApp() {
        // Passes this package id to the store opener instead of launching the app.
        IntentUtils.openPlayStore(appContext, "com.prirovan.app.house")
    }
}
