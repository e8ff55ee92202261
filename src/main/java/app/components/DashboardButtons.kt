/*
 * Draws two kinds of tappable, themed rows, each styled by a HelpDeskCellItemStyle that defaults
 * to inputFieldStyle. optionButton hands its arguments to SubtitledTextRow, while sectionButton
 * hands them to cells.renderLabel. Both use 16dp horizontal and 20dp vertical padding.
 */
package app.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import rows.SubtitledTextRow
import app.ui.theme2.HelpDeskCellItemStyle
import app.ui.theme2.ThemeProvider
import app.ui.theme2.inputFieldStyle

/**
 * Takes the style's textStyle, endIcon and endIconTintColor; rightImage is optional, and its tag
 * defaults to "optionRightImage" but may be null.
 */
@Composable
fun optionButton(
    text: String,
    onClick: () -> Unit,
    testTag: String,
    labelTestTag: String,
    rightImage: (@Composable () -> Unit)? = null,
    style: HelpDeskCellItemStyle = inputFieldStyle,
    rightImageTestTag: String? = "optionRightImage"
) {
    // Text color always comes from the current theme's primaryText, never from the style.
    SubtitledTextRow(
        text = text,
        textColor = ThemeProvider.currentColors.primaryText,
        style = style.textStyle,
        endIcon = style.endIcon,
        endIconColor = style.endIconTintColor,
        shouldApplyFixedPadding = true,
        padding = PaddingValues(horizontal = 16.dp, vertical = 20.dp),
        testTag = testTag,
        labelTestTag = labelTestTag,
        rightImageTestTag = rightImageTestTag,
        rightImage = rightImage,
        onClick = onClick
    )
}

/**
 * Subtitle, description and their test tags default to null; testTag goes to the title.
 */
@Composable
fun sectionButton(
    title: String,
    testTag: String?,
    onClick: () -> Unit,
    subtitle: String? = null,
    subtitleTestTag: String? = null,
    description: String? = null,
    descriptionTestTag: String? = null,
    style: HelpDeskCellItemStyle = inputFieldStyle,
) {
    // The style's endIcon is tinted with iconTintColor, while endIconTintColor fills the paragraph
    // area, which alone receives onClick.
    cells.renderLabel(
        title = title,
        titleColor = ThemeProvider.currentColors.primaryText,
        titlesStyle = style.textStyle,
        sectionIcon = style.endIcon,
        titleTestTag = testTag,
        sectionIconColorFilter = ColorFilter.tint(style.iconTintColor),
        hasParagraphAreaAroundIcon = true,
        paragraphAreaColor = style.endIconTintColor,
        paragraphAreaClickAction = { onClick.invoke() },
        subtitle = subtitle,
        subtitleTestTag = subtitleTestTag,
        description = description,
        descriptionTestTag = descriptionTestTag,
        containerPadding = PaddingValues(horizontal = 16.dp, vertical = 20.dp)
    )
}
