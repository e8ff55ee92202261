package sheet

import androidx.compose.runtime.Composable
import com.prirovan.app.common.design.states.ScreenStateResource
import com.prirovan.app.common.design.states.statusLottieResources

/**
 * The picture of the app-update sheet ([resource]) and the icon of its update button ([iconRes]).
 */
data class SheetConfig(
    val resource: ScreenStateResource?,
    val iconRes: Int?,
)

@Composable
fun defaultSheetConfig(): SheetConfig = SheetConfig(resource = statusLottieResources().new, iconRes = null)
