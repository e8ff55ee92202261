/*
 * Tab icon, either animated or static, where the selected image defaults to the normal one.
 */
package app.dashboard

sealed interface NavIcon {

    data class LottieIcon(val lottieRes: Int) : NavIcon
    data class StaticIcon(val iconRes: Int, val selectedIconRes: Int = iconRes) : NavIcon
}
