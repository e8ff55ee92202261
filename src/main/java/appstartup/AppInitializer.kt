/*
 * Sets the error handler, the video cache and the UI tracker from an Application extension, which
 * Java calls as a static method; the handler may be null.
 */
package appstartup

import android.app.Application
import app.analytics.screen.ButtonColors
import app.analytics.screen.setTracker
import app.image.ErrorReporter
import app.media.VideoCacheManager

abstract class AppInitializer {
    companion object{
        @JvmStatic
        fun Application.init(handler:((Throwable)->Unit)?, uiTracker:ButtonColors){
            ErrorReporter.setErrorHandler(handler)
            VideoCacheManager.init(this)
            setTracker(uiTracker)
        }
    }
}
