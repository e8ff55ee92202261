package app.ui.button

import androidx.compose.ui.graphics.Color
import app.checkbox.LoaderStyle

/**
 * Every color is optional. A null one means the caller's default is used instead.
 */
class ButtonColors(
    private val backgroundColor: Color? = null,
    private val borderColor: Color? = null,
    private val loaderColor: Color? = null,
) {

    /**
     * Возвращает цвет обводки в зависимости от состояния доступности.
     *
     * @param enabled Состояние доступности элемента управления.
     */
    fun getBorderColor(enabled: Boolean, defaultColor: Color): Color {
        return colorOrDefault(borderColor, enabled, defaultColor)
    }

    /**
     * Возвращает цвет фона в зависимости от состояния доступности.
     *
     * @param enabled Состояние доступности элемента управления.
     */
    fun getBackgroundColor(enabled: Boolean, defaultColor: Color): Color {
        return colorOrDefault(backgroundColor, enabled, defaultColor)
    }

    /**
     * Возвращает стиль лоадера в зависимости от состояния доступности.
     *
     * @param enabled Состояние доступности элемента управления.
     */
    fun getLoader(enabled: Boolean, defaultLoader: LoaderStyle): LoaderStyle {
        // A disabled button never gets the custom loader, even when loaderColor is set.
        val color = if (enabled) loaderColor else null
        return color?.let {
            LoaderStyle.Custom(it)
        } ?: defaultLoader
    }

    private fun colorOrDefault(
        color: Color?,
        enabled: Boolean,
        defaultColor: Color
    ): Color {
        // Gives the custom color only when it is non-null and enabled is true. A disabled or unset
        // color gives defaultColor.
        return color?.let { if (enabled) it else null } ?: defaultColor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ButtonColors) return false
        if (backgroundColor != other.backgroundColor) return false
        if (borderColor != other.borderColor) return false
        if (loaderColor != other.loaderColor) return false
        return true
    }

    override fun hashCode(): Int {
        // A null color contributes 0, so an instance with all colors null hashes to 0.
        var result = (backgroundColor?.hashCode() ?: 0)
        result = result * 31 + (borderColor?.hashCode() ?: 0)
        result = result * 31 + (loaderColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ButtonLoadingStyle(backgroundColor=$backgroundColor, borderColor=$borderColor, loaderColor=$loaderColor)"

    companion object {
        /**
         * Builds a new all-null instance on each read. These instances still compare equal, and
         * every getter returns its default.
         */
        val Default: ButtonColors
            get() = ButtonColors()
    }
}
