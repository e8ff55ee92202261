/*
 * Holds a reusable lazy-list item content that renders the contact form's heading. It draws
 * full-width, start-aligned title text from the contact form title string, padded 16dp on each
 * side and tagged "titleLabel". The text is styled with the current theme's title typography and
 * title color. A 16dp vertical gap follows, separating the heading from the next item.
 */
package app.ui.theme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight
import app.media.StringText
import app.resources2.ResourceIds
import app.ui.theme2.ThemeProvider
import androidx.compose.ui.text.style.TextAlign

internal object ContactComposables {
    val titleContent: @Composable LazyItemScope.() -> Unit = {
        StringText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = stringResource(ResourceIds.contactFormTitle),
            style = ThemeProvider.currentTypography.title,
            color = ThemeProvider.currentColors.titleColor,
            textAlign = TextAlign.Start,
            testTag = "titleLabel"
        )
        SpacerHeight(16.dp)
    }
}
