/*
 * Draws radio buttons. RadioButtonOption calls chip at 10 dp with dotOnly set, and
 * RadioButtonWithText places that option beside bold text in a clickable row. The row calls
 * onClick only while unchecked, but the inner option receives onClick directly.
 */
package app.ui.button

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.QBoldText
import app.ui.theme2.RadioButtonTextStyle
import app.ui.theme2.ThemeProvider
import app.ui.theme2.checkboxStyle
import app.ui.util.clickableWithIndication
import app.ui.util.withOptionalTestTag

/**
 * A radio button component that provides visual feedback for selection state.
 */
@Composable
fun RadioButtonOption(
    isChecked: Boolean,
    onClick: () -> Unit,
    testTag: String? = null,
) {
    // isChecked becomes the chip's selected flag, and a new style is built by createInputStyle on
    // each recomposition.
    chip(
        selected = isChecked,
        onClick = onClick,
        modifier = Modifier.size(10.dp).withOptionalTestTag(testTag),
        chipStyle = createInputStyle(),
        dotOnly = true
    )
}

@Composable
fun RadioButtonWithText(
    text: String,
    isChecked: Boolean,
    onClick: () -> Unit,
    testTag: String? = null,
    chipStyle: RadioButtonTextStyle = checkboxStyle
) {
    // A tap on the row while already checked does nothing, so the row cannot deselect its option.
    Row(
        modifier = Modifier
            .clickableWithIndication(
                onClick = { if (!isChecked) onClick() },
                showIndication = false,
            ),
        verticalAlignment = Alignment.CenterVertically,

        ) {
        // The raw onClick is passed here, so clicks handled by the option itself skip the
        // isChecked check.
        RadioButtonOption(
            isChecked = isChecked,
            onClick = onClick,
            testTag = testTag
        )

        // The text color comes from chipStyle.textColor, while color takes the theme's primary
        // color.
        QBoldText(
            text = text,
            color = ThemeProvider.colors.primary,
            textColor = chipStyle.textColor
        )
    }
}
