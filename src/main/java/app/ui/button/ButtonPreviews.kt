/*
 * ButtonPreviews holds preview content as composable lambda values, so each can be used wherever a
 * @Composable () -> Unit is expected. The first three show the loader in its Dark and Light
 * styles. The rest stack wide and narrow button variants in a Column, each with a no-op click
 * handler and Drawables.Empty as its icon.
 */
package app.ui.button

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkbox.LoaderStyle
import loader.StyledLoader
import app.resources2.Drawables

/**
 * Object containing preview compositions for Button components
 */
object ButtonPreviews {
    val firstBlock: @Composable () -> Unit = {
        StyledLoader(LoaderStyle.Dark)
    }

    val secondBlock: @Composable () -> Unit = {
        StyledLoader(LoaderStyle.Light)
    }

    /**
     * Same content as secondBlock: both render the Light loader.
     */
    val thirdBlock: @Composable () -> Unit = {
        StyledLoader(LoaderStyle.Light)
    }

    val fourthBlock: @Composable () -> Unit = {
        Column {
            WideButton(
                onClick = {},
                text = "Wide primary",
                icon = Drawables.Empty
            )
            Spacer(Modifier.width(8.dp))
            IconWideButton(
                onClick = {},
                text = "Wide secondary",
                icon = Drawables.Empty
            )
            Spacer(Modifier.width(8.dp))
            // This is the only button in ButtonPreviews that passes enabled = false, so it shows
            // the disabled state of the secondary wide button.
            IconWideButton(
                onClick = {},
                text = "Wide secondary",
                enabled = false,
                icon = Drawables.Empty
            )
            Spacer(Modifier.width(8.dp))
            TextWideButton(
                onClick = {},
                text = "Wide tertiary",
                icon = Drawables.Empty
            )
        }
    }

    /**
     * Repeats the three wide variants with selected = true to show their selected state.
     */
    val wideSelectedPreview: @Composable () -> Unit = {
        Column {
            WideButton(onClick = {}, text = "Wide primary", icon = Drawables.Empty, selected = true)
            Spacer(Modifier.width(8.dp))
            IconWideButton(onClick = {}, text = "Wide secondary", icon = Drawables.Empty, selected = true)
            Spacer(Modifier.width(8.dp))
            TextWideButton(onClick = {}, text = "Wide tertiary", icon = Drawables.Empty, selected = true)
        }
    }

    val narrowButtonsPreview: @Composable () -> Unit = {
        Column {
            // Only the primary narrow button sets selected and loading; the other two leave them
            // at their defaults.
            NarrowButton(onClick = {}, text = "Narrow primary", selected = true, loading = false, icon = Drawables.Empty)
            Spacer(Modifier.width(8.dp))
            IconNarrowButton(onClick = {}, text = "Narrow secondary", icon = Drawables.Empty)
            Spacer(Modifier.width(8.dp))
            TextNarrowButton(onClick = {}, text = "Narrow tertiary", icon = Drawables.Empty)
        }
    }
}
