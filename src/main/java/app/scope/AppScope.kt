/*
 * Exposes BaseAppScope under this package, forwarding the coroutine scope and dispatcher provider
 * unchanged.
 */
package app.scope

import dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import scopes.BaseAppScope

class AppScope(appScope: CoroutineScope, dispatcherProvider: DispatcherProvider) :
    BaseAppScope(appScope, dispatcherProvider)
