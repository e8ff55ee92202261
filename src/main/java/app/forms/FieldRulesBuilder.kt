/*
 * Collects one FieldRule per field name, where a repeated name replaces its earlier rule, for
 * lookup through RuleMap.
 */
package app.forms

class FieldRulesBuilder {
	private val rules = mutableMapOf<String, FieldRule>()

	fun addRule(affectedField: String, rule: FieldRule): FieldRulesBuilder {
		rules[affectedField] = rule
		return this
	}

	fun build(): Lookup = RuleMap(rules)
}
