package app.status

import com.prirovan.app.common.design.states.ScreenStateResource

/**
 * Data class holding the screen state resources.
 */
data class ScreenStateResourceAssets(
    val address: ScreenStateResource,
    val camera: ScreenStateResource,
    val card: ScreenStateResource,
    val cart: ScreenStateResource,
    val close: ScreenStateResource,
    val error: ScreenStateResource,
    val hanger: ScreenStateResource,
    val heart: ScreenStateResource,
    val invoice: ScreenStateResource,
    val new: ScreenStateResource,
    val password: ScreenStateResource,
    val privacy: ScreenStateResource,
    val returns: ScreenStateResource,
    val search: ScreenStateResource,
    val settings: ScreenStateResource,
    val success: ScreenStateResource,
    val wrench: ScreenStateResource
)
