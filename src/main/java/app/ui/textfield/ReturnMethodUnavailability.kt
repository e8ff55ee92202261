/*
 * Turns a list of unavailability reasons into stacked message rows. The wording depends on whether
 * the flow is a return or a complaint. Each HOME_CATEGORY_PRODUCT entry shows a message followed
 * by a 24 dp gap, and UNKNOWN shows nothing. ShowUnavailabilityMessage wraps BoxSimpleText in
 * outer padding, a background and inner padding.
 */
package app.ui.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.prirovan.core.data.CoreReturnMethodUnavailabilityReasonType
import com.prirovan.core.data.OrderReturnFlow
import app.media.SpacerHeight
import resources.R
import app.ui.theme2.ThemeProvider

@Composable
fun ShowReturnMethodUnavailability(
    returnMethodUnavailabilityReason: List<CoreReturnMethodUnavailabilityReasonType>,
    orderReturnFlow: OrderReturnFlow,
) {
  // Entries render in list order. An empty list draws nothing, and a repeated reason draws its
  // message again.
  returnMethodUnavailabilityReason.forEach {
    when (it) {
      CoreReturnMethodUnavailabilityReasonType.UNKNOWN -> {
        // Nothing is shown for an unknown reason.
      }
      CoreReturnMethodUnavailabilityReasonType.HOME_CATEGORY_PRODUCT -> {
        ShowUnavailabilityMessage(
            message = stringResource(
                if (orderReturnFlow == OrderReturnFlow.RETURN) {
                  R.string.return_home_category_product_unavailable
                } else {
                  R.string.complaint_home_category_product_unavailable
                }
            ),
            color = ThemeProvider.colors.messageText,
            iconRes = R.drawable.ic_info,
            horizontalPadding = 16.dp
        )
        // The gap follows every message, including the last one.
        SpacerHeight(height = 24.dp)
      }
    }
  }
}

@Composable
fun ShowUnavailabilityMessage(
    message: String,
    color: Color,
    iconRes: Int,
    label: String? = null,
    horizontalPadding: Dp = 0.dp,
    innerHorizontalPadding: Dp = 0.dp,
    innerVerticalPadding: Dp = 0.dp,
    backgroundColor: Color = ThemeProvider.colors.messageBackground
) {
  // The outer padding sits outside the background and acts as a margin, while the inner padding
  // sits inside it. With the 0 dp defaults, the background fits tightly around the row. The gap
  // between icon and text comes from ThemeProvider.extras.horizontalSpace.
  BoxSimpleText(
      Modifier
          .padding(horizontal = horizontalPadding)
          .background(backgroundColor)
          .padding(horizontal = innerHorizontalPadding, vertical = innerVerticalPadding),
      message,
      iconRes,
      color,
      horizontalSpace = ThemeProvider.extras.horizontalSpace,
      label = label
  )
}
