/*
 * Registers one rule under several field names by calling addRule for each.
 */
package app.forms

object RuleBuilderUtils {
	fun FieldRulesBuilder.addRules(vararg affectedField: String, rule: FieldRule): FieldRulesBuilder {
		for (f in affectedField) {
			addRule(f, rule)
		}
		return this
	}
}
