/*
 * Draws a vertical order-status timeline, one step per item, in list order. OrderDetailsStepper
 * picks a StatusStepperStyle for each item from its state and passes that style's fields to
 * StepItem. StepItem draws a header row with the indicator and title. Beneath it is a second row:
 * a connector line or a blank gutter, then the date. The indicator, the connector and the spacer
 * share a 32 dp gutter width, so the line stays under the indicator and the date lines up under
 * the title.
 */
package app.order

import app.media.SpacerHeight
import app.media.SpacerWidth
import app.media.StringText
import app.media.ResourceIconWithLabel
import androidx.compose.material.CircularProgressIndicator
import com.prirovan.core.data.CoreOrderDetailsStepperItem
import com.prirovan.core.data.CoreOrderStatusStepItemState
import app.ui.util.formatDateTime
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime

@Composable
fun OrderDetailsStepper(
    items: List<CoreOrderDetailsStepperItem>,
    styles: OrderStatusStepperStyle = defaultOrderStatusStepperStyle(),
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The when over item.state is used as a value, so it must cover all five enum states.
        // Adding a state needs a new branch here and a new field in OrderStatusStepperStyle. An
        // empty list draws an empty Column.
        items.forEachIndexed { index, item ->
            val resolvedStyle = when (item.state) {
                CoreOrderStatusStepItemState.ACTIVE -> styles.activeStepperStyle
                CoreOrderStatusStepItemState.DONE -> styles.doneStepperStyle
                CoreOrderStatusStepItemState.TODO -> styles.todoStepperStyle
                CoreOrderStatusStepItemState.FINISHED -> styles.finishedStepperStyle
                CoreOrderStatusStepItemState.CANCELLED -> styles.cancelledStepperStyle
            }

            // This is false only for the last item. For example, with 3 items, indices 0 and 1 get
            // a connector and index 2 gets a blank gutter.
            val hasNextStep = index < items.size - 1

            // stepTint colours the connector and stepIconTint colours the indicator. They are the
            // same unless the style sets stepIconTint itself.
            StepItem(
                title = item.title,
                date = item.date,
                hasNextStep = hasNextStep,
                indicator = resolvedStyle.indicator,
                titleStyle = resolvedStyle.titleStyle,
                dateStyle = resolvedStyle.dateStyle,
                textColor = resolvedStyle.textColor,
                stepTint = resolvedStyle.stepTint,
                stepIconTint = resolvedStyle.stepIconTint,
                dateColor = resolvedStyle.dateColor,
            )
        }
    }
}

/**
 * A Progress indicator draws a determinate ring of size by size, filled to its value (0.5f is
 * half, 0f is empty). An Icon indicator draws a 16 dp icon centred in a box that is size wide but
 * only 24 dp tall.
 */
@Composable
private fun StepIndicator(
    size: Dp,
    indicator: StepIndicator,
    color: Color,
) {
    when (indicator) {
        is StepIndicator.Progress ->
            CircularProgressIndicator(
                progress = indicator.value,
                modifier = Modifier.size(size),
                color = color
            )

        is StepIndicator.Icon ->
            Box(
                modifier = Modifier.size(width = size, height = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                ResourceIconWithLabel(
                    iconRes = indicator.value,
                    modifier = Modifier.size(16.dp),
                    tint = color
                )
            }
    }
}

// Vertical line linking a step to the next one
@Composable
private fun StepConnector(modifier: Modifier = Modifier, color: Color) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The line is 2 dp wide and centred in the caller's width. Given 32 dp, it sits under the
        // centre of the 32 dp indicator above.
        Box(
            modifier = Modifier
                .background(color)
                .width(2.dp)
                .fillMaxHeight()
        )
    }
}

@Composable
private fun StepItem(
    title: String,
    date: LocalDateTime?,
    hasNextStep: Boolean,
    indicator: StepIndicator,
    titleStyle: TextStyle,
    dateStyle: TextStyle,
    textColor: Color,
    stepTint: Color,
    stepIconTint: Color,
    dateColor: Color,
) {
    Column(
        modifier = Modifier.padding(start = 8.dp, end = 16.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            StepIndicator(
                size = 32.dp,
                indicator = indicator,
                color = stepIconTint
            )
            StringText(
                text = title,
                style = titleStyle,
                color = textColor
            )
        }

        // Intrinsic height lets the connector stretch to the height of the date column
        Row(modifier = Modifier.height(IntrinsicSize.Min)) {
            // On the last step, a spacer of the same width stands in for the line, so the date
            // stays aligned with the titles.
            if (hasNextStep) {
                StepConnector(
                    modifier = Modifier.width(32.dp),
                    color = stepTint
                )
            } else {
                SpacerWidth(32.dp)
            }

            Column {
                if (date != null) {
                    StringText(
                        text = date.formatDateTime(),
                        style = dateStyle,
                        color = dateColor
                    )
                }
                // This spacer makes the row, and so the connector, 14 dp taller than the date,
                // bridging the gap to the next indicator. If the date is null, the connector is
                // just 14 dp tall.
                if (hasNextStep) SpacerHeight(14.dp)
            }
        }
    }
}
