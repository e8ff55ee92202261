package app.order

import androidx.compose.runtime.Composable
import app.ui.theme2.ThemeProvider
import com.prirovan.app.R

/**
 * Holds one style per step state; the stepper picks one for each item by its state.
 */
data class OrderStatusStepperStyle(
    val activeStepperStyle: StatusStepperStyle,
    val doneStepperStyle: StatusStepperStyle,
    val todoStepperStyle: StatusStepperStyle,
    val finishedStepperStyle: StatusStepperStyle,
    val cancelledStepperStyle: StatusStepperStyle,
)

/**
 * The stepper's look per step state: the active step a half-filled ring, a step to do an empty
 * ring, done and finished steps a check, a cancelled step a cross in the error colour.
 */
@Composable
fun defaultOrderStatusStepperStyle(): OrderStatusStepperStyle {
    val colors = ThemeProvider.currentColors
    val title = ThemeProvider.currentTextStyles.body
    val date = ThemeProvider.currentTextStyles.caption
    return OrderStatusStepperStyle(
        activeStepperStyle = StatusStepperStyle(title, date, colors.textPrimary, colors.primary, StepIndicator.Progress(0.5f)),
        doneStepperStyle = StatusStepperStyle(title, date, colors.textPrimary, colors.primary, StepIndicator.Icon(R.drawable.ic_check)),
        todoStepperStyle = StatusStepperStyle(title, date, colors.textSecondary, colors.disabled, StepIndicator.Progress(0f)),
        finishedStepperStyle = StatusStepperStyle(title, date, colors.textPrimary, colors.success, StepIndicator.Icon(R.drawable.ic_check)),
        cancelledStepperStyle = StatusStepperStyle(title, date, colors.textPrimary, colors.error, StepIndicator.Icon(R.drawable.ic_close)),
    )
}
