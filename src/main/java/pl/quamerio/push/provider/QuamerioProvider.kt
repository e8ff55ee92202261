/*
 * A content provider used as a startup hook: in onCreate it initializes PushSdk with the
 * provider's context, or logs an error when that context is null.
 */
package pl.quamerio.push.provider

import app.push3.BaseContentProvider
import app.quamerio.SdkLogger
import app.quamerio.PushSdk

class QuamerioProvider : BaseContentProvider() {
    override fun onCreate(): Boolean {
        if (context != null) {
            PushSdk.initialize(context!!)
        } else {
            SdkLogger.logError("Quamerio app cannot be initialized - context is null")
        }
        return false
    }
}
