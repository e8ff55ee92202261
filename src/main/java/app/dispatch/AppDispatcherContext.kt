/*
 * Passes the application context and dispatcher provider straight to LocationFlowSource, adding no
 * members or behavior of its own.
 */
package app.dispatch

import android.content.Context
import app.location.LocationFlowSource
import dispatch.DispatcherProvider

class AppDispatcherContext(
    appContext: Context,
    dispatcherProvider: DispatcherProvider
) : LocationFlowSource(
    appContext = appContext,
    dispatcherProvider = dispatcherProvider
)
