package app.order

import androidx.annotation.DrawableRes

/**
 * What the order status stepper draws at a step: a progress circle or an icon.
 */
sealed interface StepIndicator {
    data class Progress(val value: Float) : StepIndicator

    data class Icon(@DrawableRes val value: Int) : StepIndicator
}
