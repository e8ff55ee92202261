/*
 * Feeds 53 private colour fields, by position, into the 34 slots of a light and a dark
 * BrandColors. A slot is known only by its position, so reordering the arguments changes what each
 * slot shows; to change a colour, edit its field.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color

/**
 * Kotlin form of ColorSchemes.java: builds the light and dark BrandColors schemes once; both getters
 * always return those same objects.
 */
object ColorSchemes {
    /**
     * Several fields repeat one value (color, color30, color32 and color48; color6, color23 and
     * color24; color7, color9 and color47). Each copy is passed on its own, so a colour change
     * must reach every copy that should follow it.
     */
    private val color = Color(4279242769L)
    private val color2 = Color(4284835174L)
    /**
     * color3 fills light slots 3 and 32, while the dark scheme fills those slots from two fields,
     * color26 and color30.
     */
    private val color3 = Color(4289835441L)
    private val color4 = Color(4293190885L)
    private val color5 = Color(4293980402L)
    private val color6 = Color(4294638330L)
    private val color7 = Color(4294769916L)
    private val color8 = Color(2147483648L)
    private val color9 = Color(4294769916L)
    private val color10 = Color(4292345873L)
    private val color11 = Color(4278210750L)
    private val color12 = Color(4293259519L)
    private val color13 = Color(4292537561L)
    private val color14 = Color(4294767070L)
    private val color15 = Color(4286610035L)
    private val color16 = Color(4288190617L)
    private val color17 = Color(4282156087L)
    private val color18 = Color(4281545523L)
    private val color19 = Color(4283190349L)
    private val color20 = Color(4294961637L)
    private val color21 = Color(4290859571L)
    private val color22 = Color(4292993505L)
    private val color23 = Color(4294638330L)
    private val color24 = Color(4294638330L)
    private val color25 = Color(4288453789L)
    private val color26 = Color(4285624689L)
    private val color27 = Color(4282927953L)
    private val color28 = Color(4281479737L)
    private val color29 = Color(4279834906L)
    private val color30 = Color(4279242769L)
    private val color31 = Color(3425907507L)
    private val color32 = Color(4279242769L)
    private val color33 = Color(4294320691L)
    private val color34 = Color(4288266744L)
    private val color35 = Color(4278205583L)
    private val color36 = Color(4283001159L)
    private val color37 = Color(4292898639L)
    private val color38 = Color(4287268481L)
    private val color39 = Color(4284900967L)
    private val color40 = Color(4292213712L)
    private val color41 = Color(4292993505L)
    private val color42 = Color(4289901235L)
    private val color43 = Color(4281472016L)
    private val color44 = Color(4292898639L)
    private val color45 = Color(4282466625L)
    private val color46 = Color(4279834906L)
    /**
     * color47 to color53, color18 and color19 are shared: slots 18 to 24, 30, 31 and 34 are equal
     * in both schemes, so editing one of these fields changes both themes.
     */
    private val color47 = Color(4294769916L)
    private val color48 = Color(4279242769L)
    private val color49 = Color(4292345873L)
    private val color50 = Color(4282156087L)
    private val color51 = Color(4290859571L)
    private val color52 = Color(4294954349L)
    private val color53 = Color(4294306634L)
    // The transparent slot takes its default, Color.Transparent.
    private val lightScheme = BrandColors(color, color2, color3, color4, color5, color6, color7, color8, color10, color11, color12, color13, color14, color15, color18, color16, color17, color47, color48, color49, color50, color51, Color.Transparent, color18, color19, color20, color21, color22, color9, color53, color52, color3, color23, color19)
    // Mirrors the light slot layout. Slot 15 likewise takes color41 before color39 and
    // color40. All other dark-only values come from color24 through color46.
    private val darkScheme = BrandColors(color24, color25, color26, color27, color28, color29, color30, color31, color33, color34, color35, color36, color37, color38, color41, color39, color40, color47, color48, color49, color50, color51, Color.Transparent, color18, color42, color43, color44, color45, color32, color53, color52, color30, color46, color19)

    /**
     * Takes no theme input, so the caller chooses between the dark and light schemes.
     */
    fun getDarkScheme(): BrandColors = darkScheme

    /**
     * Light slot 34 repeats slot 25's color19, while dark slot 25 takes color42 instead.
     */
    fun getLightScheme(): BrandColors = lightScheme
}
