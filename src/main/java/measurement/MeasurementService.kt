/*
 * Wraps the platform measurement manager behind an abstract service whose calls return Guava
 * ListenableFutures. fromContext obtains the manager and wraps it in the private
 * MeasurementManagerService. Each method there starts the manager's suspending call with async on
 * a new CoroutineScope on Dispatchers.Default, then turns the Deferred into a future with
 * asListenableFuture. Only getMeasurementApiStatus and registerTrigger are declared on the
 * abstract type, so callers holding a MeasurementService cannot reach the other four methods.
 */
package measurement

import android.content.Context
import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.guava.asListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest as BubbleBannerResponse
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager as InvitationBannerResponse
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest as Teaser

abstract class MeasurementService {
    abstract fun getMeasurementApiStatus(): ListenableFuture<Int>
    abstract fun registerTrigger(trigger: Uri): ListenableFuture<Unit>

    companion object {
        @JvmStatic
        fun fromContext(context: Context): MeasurementService? {
            // Returns null when InvitationBannerResponse.obtain yields no instance for this context,
            // so callers must handle a missing service.
            return InvitationBannerResponse.obtain(context)?.let { MeasurementManagerService(it) }
        }
    }

    /**
     * Holds the obtained manager, and each method forwards exactly one call to it.
     */
    private class MeasurementManagerService(
        private val measurementManager: InvitationBannerResponse
    ) : MeasurementService() {
        override fun getMeasurementApiStatus(): ListenableFuture<Int> {
            // A fresh scope is built per call, so the job has no parent; the future completes with
            // the manager's status Int or, if the call throws, exceptionally.
            return CoroutineScope(Dispatchers.Default).async {
                measurementManager.getMeasurementApiStatus()
            }.asListenableFuture()
        }

        override fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default).async {
                measurementManager.registerTrigger(trigger)
            }.asListenableFuture()
        }

        /**
         * The Unit result only signals that the manager call returned.
         */
        fun deleteRegistrations(deletionRequest: DeletionRequest)
                : ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default).async {
                measurementManager.deleteRegistrations(deletionRequest)
            }.asListenableFuture()
        }

        /**
         * A null inputEvent is passed through to the manager unchanged.
         */
        fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)
                : ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default).async {
                measurementManager.registerSource(attributionSource, inputEvent)
            }.asListenableFuture()
        }

        fun registerWebSource(request: BubbleBannerResponse)
                : ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default).async {
                measurementManager.registerWebSource(request)
            }.asListenableFuture()
        }

        fun registerWebTrigger(request: Teaser)
                : ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default).async {
                measurementManager.registerWebTrigger(request)
            }.asListenableFuture()
        }
    }
}
