/*
 * Hands one field's form, mapped payload, state, position and sizes to the field composable. reset
 * runs the supplied callback, which FormRenderer uses to drop that field's spacer.
 */
package app.forms

import app.form.FieldState

class FormFieldItem(
	private val spec: FormStateHolder,
	private val payload: Any?,
	private val source: FieldState,
	private val limit: Int,
	private val count: Int,
	private val state: Int,
	private val skipSpacer: () -> Unit
) : Holder{
	override fun getSpec() = spec
	override fun getPayload() = payload
	override fun getSource() = source
	override fun getLimit() = limit
	override fun getCount() = count
	override fun getState() = state

	override fun reset(){
		skipSpacer()
	}
}
