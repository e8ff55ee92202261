package app.order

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
