/*
 * Composes the shared frame of the auth screens. A fixed row holds the back button. Below it, a
 * single column scrolls as a whole and carries the logo, the title and then the caller's content.
 * Because the back row sits outside the scroll, it stays in place while everything below it moves.
 * Icon tints, the title style and the title colour are read from ThemeProvider's current values on
 * each composition. Callers pass the title as a string resource id.
 */
package app.auth.signin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.resources2.Drawables
import app.ui.theme2.ThemeProvider

/**
 * The frame of the auth screens (sign in, sign up, reset password), as Header.kt lays it out: a row
 * with the back button, then a scrolling column with the logo, the title and the screen's content.
 */
@Composable
fun BaseAuthScreen(
    title: Int,
    onNavBack: () -> Unit,
    testTag: String? = null,
    backIcon: Int = Drawables.back,
    content: @Composable ColumnScope.() -> Unit,
) {
    val rootModifier = Modifier.fillMaxSize()
    // The screen's test tag is added to the outer column only when one is given; with the default
    // null, the modifier is left as it is.
    Column(if (testTag != null) rootModifier.testTag(testTag) else rootModifier) {
        Row {
            IconButton(onClick = onNavBack, modifier = Modifier.testTag("backButton")) {
                // Both icons pass a null contentDescription, so neither the back icon nor the logo
                // carries a spoken label.
                Icon(painterResource(backIcon), contentDescription = null, tint = ThemeProvider.currentColors.textPrimary)
            }
        }
        // fillMaxSize here takes the height left under the back row, and verticalScroll moves the
        // logo block and the content together.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // Only the logo, title and spacers are centred. content() runs in the outer scrolling
            // column, so it starts at that column's left edge unless it aligns itself.
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                SpacerHeight(14.dp)
                Icon(
                    painterResource(Drawables.logo),
                    contentDescription = null,
                    modifier = Modifier.testTag("logoImage"),
                    tint = ThemeProvider.currentColors.textPrimary
                )
                SpacerHeight(20.dp)
                Text(
                    stringResource(title),
                    style = ThemeProvider.currentTypography.headline,
                    color = ThemeProvider.currentColors.textPrimary
                )
                SpacerHeight(40.dp)
            }
            // content runs with the outer column's ColumnScope as its receiver, so it can use that
            // scope's modifiers.
            content()
        }
    }
}
