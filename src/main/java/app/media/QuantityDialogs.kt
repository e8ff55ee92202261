/*
 * Shows a quantity chooser inside a Compose dialog, using a framework NumberPicker for the wheel.
 * QuantityDialog only checks show and passes every argument on to quantityEditor. quantityEditor
 * keeps the selection in a remembered MutableState: the picker's change listener writes to it, and
 * the confirm button reads it on click. When isFromGrid is true, the top two picker positions
 * display the more and remove labels, and confirmQuantitySelection maps those positions to
 * moreAction and removeAction instead of a quantity. Every confirm path ends with the dismiss
 * callback, so any choice closes the dialog.
 */
package app.media

import android.content.Context
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.util.withOptionalTestTag

/**
 * Emits nothing while show is false; a back press or an outside tap calls onDismissRequest(false),
 * the same call the dismiss button makes.
 */
@Composable
fun QuantityDialog(
    show: Boolean,
    setQuantityAction: (Int) -> Unit,
    onDismissRequest: (Boolean) -> Unit,
    titleStyle: TextStyle,
    titleColor: Color,
    initialValue: Int,
    maxValue: Int,
    buttonsTextColor: Color,
    buttonsTextStyle: TextStyle,
    titleText: String,
    dismissButtonText: String,
    confirmButtonText: String,
    dismissButtonTag: String? = null,
    confirmButtonTag: String? = null,
    backgroundColor: Color = Color.White,
    isFromGrid: Boolean,
    moreLabel: String? = "",
    removeLabel: String? = "",
    moreAction: () -> Unit,
    removeAction: () -> Unit
) {
    if (show) {
        Dialog(
            onDismissRequest = { onDismissRequest(false) },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
        ) {
            // minValue is not passed, so the picker always starts its range at the editor's
            // default of 1.
            quantityEditor(
                dismissAction = { onDismissRequest(false) },
                confirmAction = setQuantityAction,
                moreAction = moreAction,
                removeAction = removeAction,
                titleStyle = titleStyle,
                titleColor = titleColor,
                maxValue = maxValue,
                isFromGrid = isFromGrid,
                moreLabel = moreLabel,
                removeLabel = removeLabel,
                buttonsTextColor = buttonsTextColor,
                buttonsTextStyle = buttonsTextStyle,
                titleText = titleText,
                dismissButtonText = dismissButtonText,
                confirmButtonText = confirmButtonText,
                dismissButtonTag = dismissButtonTag,
                confirmButtonTag = confirmButtonTag,
                initialValue = initialValue,
                backgroundColor = backgroundColor
            )
        }
    }
}

@Composable
private fun quantityEditor(
    dismissAction: () -> Unit,
    confirmAction: (Int) -> Unit,
    moreAction: () -> Unit = {},
    removeAction: () -> Unit = {},
    titleStyle: TextStyle,
    titleColor: Color,
    maxValue: Int,
    isFromGrid: Boolean = false,
    moreLabel: String? = "",
    removeLabel: String? = "",
    buttonsTextColor: Color,
    buttonsTextStyle: TextStyle,
    titleText: String,
    dismissButtonText: String,
    confirmButtonText: String,
    dismissButtonTag: String?,
    confirmButtonTag: String?,
    minValue: Int = 1,
    initialValue: Int = 1,
    backgroundColor: Color
) {
    // With the extra actions shown, the two highest positions are not preselected
    val numberPickerValue = remember {
        // Example with isFromGrid and maxValue 10: initialValue 9 is greater than 8, so the picker
        // starts at 1, while initialValue 8 is kept. Since remember has no keys, a later change to
        // initialValue is ignored while this editor stays in the composition.
        mutableStateOf(if (isFromGrid && initialValue > maxValue - 2) 1 else initialValue)
    }
    Box(modifier = Modifier.fillMaxWidth().background(backgroundColor)) {
        Column {
            StringText(titleText, titleStyle, Modifier.padding(start = 16.dp, top = 16.dp), color = titleColor)
            VerticalSpacer(16.dp)
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The factory runs once when the view is created and there is no update block, so
                // only the picker writes to numberPickerValue; changes to the state are never
                // pushed back into the wheel.
                AndroidView(
                    factory = { context ->
                        buildQuantityPicker(
                            numberPickerValue,
                            maxValue,
                            minValue,
                            isFromGrid,
                            moreLabel,
                            removeLabel,
                            context
                        )
                    },
                    modifier = Modifier.width(80.dp)
                )
            }
            VerticalSpacer(16.dp)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Closes the dialog without calling confirmAction, moreAction or removeAction.
                Button(
                    onClick = { dismissAction() },
                    modifier = Modifier.withOptionalTestTag(dismissButtonTag),
                    elevation = null,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent)
                ) {
                    StringText(dismissButtonText, buttonsTextStyle, color = buttonsTextColor)
                }
                HorizontalSpacer(16.dp)
                // The selection is read from numberPickerValue at click time, so it reflects the
                // last wheel movement.
                Button(
                    onClick = {
                        confirmQuantitySelection(
                            isFromGrid,
                            maxValue,
                            removeAction,
                            moreAction,
                            confirmAction,
                            dismissAction,
                            numberPickerValue
                        )
                    },
                    modifier = Modifier.withOptionalTestTag(confirmButtonTag),
                    elevation = null,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent)
                ) {
                    StringText(confirmButtonText, buttonsTextStyle, color = buttonsTextColor)
                }
                HorizontalSpacer(16.dp)
            }
        }
    }
}

/**
 * Builds the wheel over minValue..maxValue, optionally relabels the top two positions, seeds it
 * from the shared state, and keeps that state updated on every scroll.
 */
private fun buildQuantityPicker(
    numberPickerValue: MutableState<Int>,
    maxValue: Int,
    minValue: Int,
    isFromGrid: Boolean,
    moreLabel: String?,
    removeLabel: String?,
    context: Context
): NumberPicker {
    val numberPicker = NumberPicker(context)
    numberPicker.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    numberPicker.maxValue = maxValue
    numberPicker.minValue = minValue
    if (isFromGrid) {
        // The two highest positions show the labels of the extra actions instead of numbers
        val nums = mutableListOf<String?>()
        // Example with minValue 1 and maxValue 10: the loop adds "1" to "8", then the two labels
        // follow, giving 10 entries for the 10 positions, one label per position as
        // displayedValues expects.
        for (i in minValue until maxValue - 1) nums.add(i.toString())
        nums.add(moreLabel)
        nums.add(removeLabel)
        numberPicker.displayedValues = nums.toTypedArray()
    }
    // Scrolling past the highest position wraps around to minValue, and past the lowest back to
    // maxValue.
    numberPicker.wrapSelectorWheel = true
    // Set only after the range is configured, so the starting value is interpreted within
    // minValue..maxValue.
    numberPicker.value = numberPickerValue.value
    // The listener stores the numeric position, not the displayed label, so
    // confirmQuantitySelection compares plain numbers against maxValue.
    numberPicker.setOnValueChangedListener { _, _, new -> numberPickerValue.value = new }
    return numberPicker
}

private fun confirmQuantitySelection(
    isFromGrid: Boolean,
    maxValue: Int,
    removeAction: () -> Unit,
    moreAction: () -> Unit,
    confirmAction: (Int) -> Unit,
    dismissAction: () -> Unit,
    numberPickerValue: MutableState<Int>
) {
    // Example with maxValue 10 and isFromGrid: position 10 runs removeAction, position 9 runs
    // moreAction, and positions 1 to 8 pass the number to confirmAction. Without isFromGrid,
    // positions 9 and 10 are ordinary quantities.
    if (isFromGrid && numberPickerValue.value == maxValue) {
        // Highest position stands for the remove action
        removeAction.invoke()
    } else if (isFromGrid && numberPickerValue.value == maxValue - 1) {
        // Second highest position stands for the more action
        moreAction.invoke()
    } else {
        // Set quantity from selection
        confirmAction.invoke(numberPickerValue.value)
    }
    // Dismiss
    dismissAction.invoke()
}
