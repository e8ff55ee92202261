/*
 * Draws one address row: an optional radio button at the start, a column with a header line and a
 * body line, and a trailing icon button. The whole row becomes clickable only when actionAction is
 * given. The end icon's tap runs endIconAction on its own, separate from the row click. The radio
 * can have its own handler and test tag.
 */
package app.order.cells

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.ResourceIconWithLabel
import app.media.SpacerHeight
import app.media.StringText
import app.ui.button.RadioButtonOption
import app.ui.theme2.AddressCellStyle
import app.ui.theme2.ThemeProvider
import app.ui.theme2.tagStyle

@Composable
fun AddressCardContent(
  headerText: String,
  bodyText: String,
  @DrawableRes endIconRes: Int,
  endIconAction: () -> Unit,
  showRadio: Boolean = false,
  isChecked: Boolean = false,
  radioAction: (() -> Unit)? = null,
  radioLabel: String? = null,
  actionAction: (() -> Unit)? = null,
  actionLabel: String = "settingsButton",
  style: AddressCellStyle = tagStyle
) {
  // IntrinsicSize.Min caps the row at its tallest child's natural height, so fillMaxHeight in the
  // text column has a bounded height to fill. Without actionAction, the row gets no click handler
  // and no click semantics.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .height(IntrinsicSize.Min)
      .background(ThemeProvider.currentColors.surface)
      .then(
        if (actionAction != null) {
          Modifier.clickable { actionAction() }
        } else {
          Modifier
        }
      )
  ) {
    // The Box is always placed, even with no radio. With no content it still measures as its 8dp
    // padding on each side, so the text keeps a 16dp inset from the start edge.
    Box(
      modifier = Modifier
        .padding(horizontal = 8.dp)
        .align(Alignment.CenterVertically)
    ) {
      if (showRadio) {
        // If radioAction is null, the radio gets an empty lambda, so tapping it runs no handler of
        // its own.
        RadioButtonOption(isChecked = isChecked, onClick = radioAction ?: {}, testTag = radioLabel)
      }
    }

    // weight(1F) gives the text column all the width left after the start box and the end button.
    // Long text therefore wraps instead of pushing the icon off the row.
    Column(
      modifier = Modifier
        .fillMaxHeight()
        .weight(1F)
        .padding(vertical = 16.dp),
    ) {
      StringText(
        text = headerText,
        style = ThemeProvider.currentTextStyles.primary,
        color = ThemeProvider.currentColors.primary,
        testTag = "firstAndLastNameLabel",
      )
      SpacerHeight(4.dp)
      StringText(
        text = bodyText,
        style = ThemeProvider.currentTextStyles.body,
        color = ThemeProvider.currentColors.secondary,
        testTag = "addressLabel",
      )
    }

    // The button is 40dp wide plus 21dp of horizontal padding. Its tint comes from style and its
    // test tag from actionLabel, which defaults to "settingsButton".
    IconButton(
      onClick = endIconAction,
      modifier = Modifier
        .padding(start = 16.dp, top = 5.dp, end = 5.dp, bottom = 5.dp)
        .size(40.dp)
    ) {
      ResourceIconWithLabel(
        iconRes = endIconRes,
        tint = style.endIconTintColor,
        testTag = actionLabel
      )
    }
  }
}
