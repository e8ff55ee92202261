/*
 * Routes a throwable through the main thread: postCrash, when isEnabled allows, posts a Runnable
 * that wraps it in a RuntimeException, catches that and passes it with the Runnable to
 * recordGuardedException, which marks the object as guarded, reports when t_2.p() holds, and calls
 * postCrash again.
 */
package app.crash

import M6.b_2
import M6.c_2
import android.os.Handler
import android.os.Looper
import v6.t_2
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {

    private var enabled = false

    /**
     * Backed by a WeakHashMap, so marked objects are not kept alive and drop out once unreachable.
     */
    private val guardedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun postCrash(throwable: Throwable?) {
        if (!isEnabled()) return

        val handler = Handler(Looper.getMainLooper())

        handler.post(object : Runnable {

            override fun run() {

                // Skips a Runnable that is already marked.
                if (isGuarded(this)) return

                try {
                    val throwable = RuntimeException(throwable)
                    throw throwable
                } catch (e: Throwable) {
                    recordGuardedException(e, this)
                }
            }
        })
    }

    @JvmStatic
    fun isGuarded(instance: Any) = instance in guardedObjects

    @JvmStatic
    fun isEnabled() = enabled && !true

    @JvmStatic
    fun recordGuardedException(throwable: Throwable?, guardedObject: Any) {

        if (!enabled) return
        // Inscrire l'objet protege
        guardedObjects.add(guardedObject)

        if (t_2.p()) {
            b_2.c(throwable)
            c_2.a_2.b(throwable, c_2.c_3.CrashShield).g()
        }

        postCrash(throwable)
    }
}
