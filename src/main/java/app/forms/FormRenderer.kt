/*
 * Draws the enabled fields as a column, reading the state flow with lifecycle awareness so changes
 * recompose it. Names mapped to null draw nothing, and each other name gets a FormFieldItem.
 */
package app.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.form.FieldState
import app.media.SpacerHeight

object FormRenderer {

	/**
	 * limit holds the entry index and count the enabled-field total, so index 2 of 3 is last.
	 * Null-mapped fields still count.
	 */
	fun Holder.isLastItem(): Boolean = limit == count - 1


	@Composable
	fun renderFields(
		dynamicForm: FormStateHolder,
		fieldTypeMapper: (String) -> Any?,
		height: Dp,
		field: @Composable Holder.() -> Unit
	) {
		val fieldStatesUnwrapped = unwrapFieldMap(dynamicForm.fieldStatesFlow.collectAsStateWithLifecycle()).enabledFields()

		Column {
			for ((i, e) in fieldStatesUnwrapped.entries.withIndex()) {
				val (k, v) = e
				val e2 = fieldTypeMapper(k)
				// Set by the field when it does not want a spacer below it
				var skipSpacer = false
				val entry = e2?.let {FormFieldItem(dynamicForm, it, v, i, fieldStatesUnwrapped.size, dynamicForm.configurations.size){skipSpacer = true} }

				entry?.let { f -> field(f) }

				// reset must be called during field(f) to take effect, because skipSpacer is read
				// right after it.
				if (entry != null && skipSpacer == false) {
					SpacerHeight(height = height)
				}
			}


		}
	}

	private fun unwrapFieldMap(flow: State<Map<String, FieldState>>): Map<String, FieldState> {
		return flow.value
	}
}
