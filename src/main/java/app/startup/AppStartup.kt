/*
 * Startup subclass of BaseStartup, built from an application Context, adding nothing.
 */
package app.startup

import android.content.Context
import app.core.BaseStartup

class AppStartup(appContext: Context) : BaseStartup(appContext)
