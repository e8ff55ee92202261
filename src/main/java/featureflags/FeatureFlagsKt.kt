package featureflags

import com.prirovan.core.data.CoreFeatureFlag
import com.prirovan.core.domain.features.CoreGetFeatureFlagsUseCase

internal fun CoreGetFeatureFlagsUseCase.belneTraInStoreFlow() = this.getFlag("belneTraInStore")

/**
 * This shares its key with belneTraInStoreFlow, so both must change together or the list check and
 * the flow will disagree.
 */
fun List<CoreFeatureFlag>.isBelneTraInStoreEnabled(): Boolean = this.hasFeatureFlag("belneTraInStore")
fun List<CoreFeatureFlag>.isPriledexChatAvailable(): Boolean = this.hasFeatureFlag("priledexChatAvailable")
fun List<CoreFeatureFlag>.isMessengerChatAvailable(): Boolean =
    this.hasFeatureFlag("messengerChatAvailable")

fun List<CoreFeatureFlag>.isHistoricPricesEnabled(): Boolean =
    this.hasFeatureFlag("historicPrices")
fun List<CoreFeatureFlag>.isWhiteLabel(): Boolean = this.hasFeatureFlag("whiteLabel")

// A flag counts only when exactly one entry carries the key
fun List<CoreFeatureFlag>.hasFeatureFlag(key: String): Boolean =
    singleOrNull { it.name == key }?.available ?: false
