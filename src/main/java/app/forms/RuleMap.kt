/*
 * Looks up a field's rule, giving FieldRule.defaultRule() for names without one.
 */
package app.forms

internal class RuleMap(private val rules: Map<String, FieldRule>) : Lookup {
	override fun lookup(formFieldType: String): FieldRule {
		return rules[formFieldType] ?: FieldRule.defaultRule()
	}
}
