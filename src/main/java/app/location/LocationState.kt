package app.location

import com.google.android.gms.common.api.ResolvableApiException
import com.prirovan.core.data.CoreCoordinates

/**
 * What LocationFlowSource emits: a fix, settings that can be resolved (the "turn on location"
 * prompt), or nothing to resolve.
 */
sealed interface LocationState {
    data class Located(val coordinates: CoreCoordinates) : LocationState

    data class Failed(val error: ResolvableApiException) : LocationState

    data object Idle : LocationState
}
