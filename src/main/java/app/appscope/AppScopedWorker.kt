/*
 * Wraps an application coroutine scope in a DeepLinkController subclass, adding no behavior.
 */
package app.appscope

import app.core.DeepLinkController
import kotlinx.coroutines.CoroutineScope

class AppScopedWorker(appScope: CoroutineScope) : DeepLinkController(appScope)
