/*
 * Maps a colour name to a ColorConstants value by exact, case-sensitive comparison. Names such as
 * "Red" or " red", and any unlisted name, get ColorConstants.fallback.
 */
package app.ui.theme2

import app.resources2.ColorConstants

fun String.colorIdFromName(): Int = when (this) {
    "claret" -> ColorConstants.claret
    "golden" -> ColorConstants.golden
    "orange" -> ColorConstants.orange
    "purple" -> ColorConstants.purple
    "silver" -> ColorConstants.silver
    "yellow" -> ColorConstants.yellow
    "turquoise" -> ColorConstants.turquoise
    "red" -> ColorConstants.red
    "blue" -> ColorConstants.blue
    "grey" -> ColorConstants.grey
    "navy" -> ColorConstants.navy
    "pink" -> ColorConstants.pink
    "beige" -> ColorConstants.beige
    "black" -> ColorConstants.black
    "brown" -> ColorConstants.brown
    "cream" -> ColorConstants.cream
    "green" -> ColorConstants.green
    "khaki" -> ColorConstants.khaki
    "white" -> ColorConstants.white
    "pale blue" -> ColorConstants.paleBlue
    "multicolor" -> ColorConstants.multicolor
    else -> ColorConstants.fallback
}
