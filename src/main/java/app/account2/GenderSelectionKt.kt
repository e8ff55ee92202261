/*
 * Renders a two-option gender picker and returns the chosen value to the previous screen.
 * GenderSelectionScreen wraps the private GenderSelector and turns each tap into
 * ResultBackNavigator.navigateBack with the picked CoreGender, so the screen closes as soon as an
 * option is chosen.
 */
package app.account2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.order.cells.PdpComponents
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.theme2.ThemeProvider
import com.prirovan.core.data.CoreGender
import com.ramcosta.composedestinations.result.ResultBackNavigator

/**
 * Draws the female option and then the male option in a centered column with 24dp gaps between
 * them; a null gender leaves both options unselected.
 */
@Composable
private fun GenderSelector(gender: CoreGender?, onGenderSelected: (CoreGender) -> Unit) {
    val context = LocalContext.current

    Column(
        modifier = Modifier.background(color = ThemeProvider.currentColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SpacerHeight(24.dp)

        // Each option counts as selected only when gender equals its own CoreGender value, and its
        // test tag lets UI tests find the row.
        PdpComponents.renderStyledPrice(
            text = stringResource(ResourceIds.woman),
            typo = ThemeProvider.currentTypography.body,
            endIconColor = ThemeProvider.currentColors.textPrimary,
            endIcon = ColorConstants.checkmark,
            isSelected = gender == CoreGender.FEMALE,
            onClick = { onGenderSelected(CoreGender.FEMALE) },
            testTag = "womanButton"
        )

        SpacerHeight(24.dp)

        PdpComponents.renderStyledPrice(
            text = stringResource(ResourceIds.man),
            typo = ThemeProvider.currentTypography.body,
            endIconColor = ThemeProvider.currentColors.textPrimary,
            endIcon = ColorConstants.checkmark,
            isSelected = gender == CoreGender.MALE,
            onClick = { onGenderSelected(CoreGender.MALE) },
            testTag = "manButton"
        )

        SpacerHeight(42.dp)
    }
}

/**
 * Each tap navigates back at once, so the selection shown here is only the gender passed in when
 * the screen opens.
 */
@Composable
fun GenderSelectionScreen(
    gender: CoreGender?,
    resultPusher: ResultBackNavigator<CoreGender>
) {
    GenderSelector(
        gender = gender,
        onGenderSelected = { selectedGender ->
            resultPusher.navigateBack(selectedGender)
        }
    )
}
