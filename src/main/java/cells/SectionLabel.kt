/*
 * Draws one section row: a text column that takes the spare width, with an icon at the end. The
 * title uses the caller's colour and style. The subtitle and description use the theme's body and
 * caption styles in the secondary text colour. Only when the round area is on does a tap do
 * anything.
 */
package cells

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.media.StringText
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication

/**
 * A section row: [title] over the optional [subtitle] and [description], and [sectionIcon] at the end. With
 * [hasParagraphAreaAroundIcon] the icon sits on a round [paragraphAreaColor] area, the row's only tap target.
 */
@Composable
fun renderLabel(
    title: String,
    titleColor: Color,
    titlesStyle: TextStyle,
    sectionIcon: Int,
    titleTestTag: String?,
    sectionIconColorFilter: ColorFilter,
    hasParagraphAreaAroundIcon: Boolean,
    paragraphAreaColor: Color,
    paragraphAreaClickAction: () -> Unit,
    subtitle: String?,
    subtitleTestTag: String?,
    description: String?,
    descriptionTestTag: String?,
    containerPadding: PaddingValues,
) {
    // Colours and typography are read once for the optional lines; title ignores them and uses
    // titleColor and titlesStyle.
    val colors = ThemeProvider.currentColors
    val texts = ThemeProvider.currentTypography
    Row(Modifier.fillMaxWidth().padding(containerPadding), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            StringText(text = title, style = titlesStyle, color = titleColor, testTag = titleTestTag)
            // A null subtitle or description drops its line, but an empty string still draws an
            // empty text.
            subtitle?.let { StringText(text = it, style = texts.body, color = colors.textSecondary, testTag = subtitleTestTag) }
            description?.let { StringText(text = it, style = texts.caption, color = colors.textSecondary, testTag = descriptionTestTag) }
        }
        // The modifiers run in order: circle background, then click, then 8dp padding. So the
        // circle and its tap target both include the padding, and the icon sits 8dp inside.
        val area = if (hasParagraphAreaAroundIcon) {
            Modifier.background(paragraphAreaColor, CircleShape).clickableWithIndication(onClick = paragraphAreaClickAction).padding(8.dp)
        } else Modifier
        Box(area) {
            // contentDescription is null, so accessibility services skip the icon;
            // sectionIconColorFilter tints it in both cases.
            Image(painter = painterResource(sectionIcon), contentDescription = null, colorFilter = sectionIconColorFilter)
        }
    }
}
