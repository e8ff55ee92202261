/*
 * The look of one step state. If omitted, dateColor falls back to textColor and stepIconTint falls
 * back to stepTint.
 */
package app.order

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class StatusStepperStyle(
    val titleStyle: TextStyle,
    val dateStyle: TextStyle,
    val textColor: Color,
    val stepTint: Color,
    val indicator: StepIndicator,
    val dateColor: Color = textColor,
    val stepIconTint: Color = stepTint
)
