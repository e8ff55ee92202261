package app.tracking2

import com.prirovan.app.R

/**
 * Resources that the trackers read at init.
 */
internal object AppResources {
    val appsFlyerKey = R.string.appsflyer_key
}
