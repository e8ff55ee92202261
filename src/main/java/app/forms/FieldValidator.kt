/*
 * Checks a field in two stages and reports only the first failure. An optional per-type predicate
 * runs on plainValue first. The configured requirements then run on value. validateMessage turns
 * the resulting error into text through the Formatter.
 */
package app.forms

import app.form.FieldRequirements

class FieldValidator(
	private val messageFactory: Formatter,
	private val configValidations: Map<String, FieldRequirements>,
	private val ruleValidations: Map<String, (String)  -> Boolean>,
	) {

	sealed interface ValidationError2 {
		data object Required : ValidationError2
		data object TooShort : ValidationError2
		data object TooLong : ValidationError2
		data object RegexFailed: ValidationError2
		data object Custom: ValidationError2
	}

	/**
	 * A field type with no predicate counts as passed, and one with no configuration returns null.
	 */
	fun validate(fieldType: String, plainValue: String, value: String): ValidationError2? {
		val rulePassed = ruleValidations[fieldType]?.invoke(plainValue) ?: true
		if (!rulePassed) {
			return ValidationError2.Custom
		} else {
			val validation = configValidations[fieldType] ?: return null
			return when {
				validation.required && value.isEmpty() -> ValidationError2.Required
				// Length and pattern checks skip empty values, so an optional empty field passes.
				// For example, minLength 3 with "ab" gives TooShort.
				value.isNotEmpty() && (value.length < validation.minLength) -> ValidationError2.TooShort
				value.isNotEmpty() && (value.length > validation.maxLength) -> ValidationError2.TooLong
				value.isNotEmpty() && !validation.pattern.matches(value) -> ValidationError2.RegexFailed
				else -> null
			}
		}
	}

	/**
	 * Returns null when validation passes, otherwise the Formatter's text for that error.
	 */
	fun validateMessage(fieldType: String, plainValue: String, value: String): String? {
		val validation = validate(fieldType, plainValue, value)
		return validation?.let { messageFactory.format(fieldType, it, value)  }
	}
}
