package app.forms

import app.form.FieldState

class FormFieldItem(
	override val spec: FormStateHolder,
	override val payload: Any?,
	override val source: FieldState,
	override val limit: Int,
	override val count: Int,
	override val state: Int,
	private val skipSpacer: () -> Unit
) : Holder{
	/**
	 * Calling reset() only removes the spacer the renderer would draw below this field.
	 */
	override fun reset(){
		skipSpacer()
	}
}
