/*
 * Wraps the fused location provider in callbackFlow streams that emit LocationState values. Both
 * flows share one balanced-power request with a 1000 ms interval. Each first checks the system
 * location settings against that request. On success it starts updates on the main looper; on
 * failure it emits Failed for a resolvable error and Idle otherwise. locationFlow emits every fix,
 * locationUpdatesFlow unsubscribes after the first, and both remove their callback when the
 * collector closes; permission is checked only by hasLocationPermission.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.prirovan.core.data.CoreCoordinates
import dispatch.DispatcherProvider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/** Источник потоков местоположения на базе Play Services Location. */
abstract class LocationFlowSource(
    private val appContext: Context,
    private val dispatcherProvider: DispatcherProvider,
) {
    /** Клиент fused location provider. */
    protected val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(appContext)

    /** Проверки системных настроек геолокации. */
    protected val settingsClient: SettingsClient = LocationServices.getSettingsClient(appContext)

    /** Параметры запроса обновлений со сбалансированной точностью. */
    protected val locationRequest: LocationRequest =
        LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 1000L).build()

    /** Запрос проверки настроек геолокации для [locationRequest]. */
    protected val settingsRequest: LocationSettingsRequest =
        LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()

    /**
     * Возвращает Flow локаций с постоянной подпиской на обновления.
     */
    @SuppressLint("MissingPermission")
    fun locationFlow(): Flow<LocationState> = callbackFlow {
        // Each result is reduced to its lastLocation, and a result with none sends nothing;
        // trySendBlocking waits for buffer space rather than dropping a fix.
        val callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult.lastLocation?.let { location ->
                    trySendBlocking(
                        LocationState.Located(
                            CoreCoordinates(
                                latitude = location.latitude,
                                longitude = location.longitude,
                            ),
                        ),
                    )
                }
            }
        }

        // Updates are requested only after the settings check succeeds, so with unsuitable
        // settings the callback is never registered; the failure branch sends one state and leaves
        // the flow open until the collector cancels.
        settingsClient.checkLocationSettings(settingsRequest)
            .addOnSuccessListener {
                // Callbacks run on the main looper's thread; flowOn moves only the producer block
                // to the io dispatcher.
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    callback,
                    Looper.getMainLooper(),
                )
            }
            .addOnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    // A ResolvableApiException can start a settings resolution dialog, so it
                    // travels inside Failed for the caller to use.
                    trySendBlocking(LocationState.Failed(exception))
                } else {
                    // Any other failure, such as settings that cannot be changed, maps to Idle
                    // with no cause attached.
                    trySendBlocking(LocationState.Idle)
                }
            }

        // awaitClose suspends the producer until cancellation or channel close; the removal then
        // stops updates whether or not they were ever started.
        awaitClose {
            fusedLocationClient.removeLocationUpdates(callback)
        }
    }.flowOn(dispatcherProvider.ioDispatcher)

    /**
     * Разовое обновление локации с последующей отпиской.
     */
    @SuppressLint("MissingPermission")
    fun locationUpdatesFlow(): Flow<LocationState> = callbackFlow {
        val callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // The callback unregisters itself (this is the same object as callback) before
                // sending, so updates stop after the first non-null fix; the flow still stays open
                // until the collector cancels.
                locationResult.lastLocation?.let { location ->
                    fusedLocationClient.removeLocationUpdates(this)
                    trySendBlocking(
                        LocationState.Located(
                            CoreCoordinates(
                                latitude = location.latitude,
                                longitude = location.longitude,
                            ),
                        ),
                    )
                }
            }
        }

        settingsClient.checkLocationSettings(settingsRequest)
            .addOnSuccessListener {
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    callback,
                    Looper.getMainLooper(),
                )
            }
            .addOnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    trySendBlocking(LocationState.Failed(exception))
                } else {
                    trySendBlocking(LocationState.Idle)
                }
            }

        // This removal covers the case where no fix arrived before the collector stopped.
        awaitClose {
            fusedLocationClient.removeLocationUpdates(callback)
        }
    }.flowOn(dispatcherProvider.ioDispatcher)

    /** Проверяет наличие разрешения на геолокацию (fine или coarse). */
    fun hasLocationPermission(): Boolean {
        // Either permission is enough: the check is on fine first, and coarse is checked only when
        // fine is denied, through the short-circuit ||.
        return ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
    }
}
