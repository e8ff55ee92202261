/*
 * Defines per-field rules that turn a form field's stored text into a displayed value, validate
 * input, and decide which stored fields an edit writes to. The companion factory builds four
 * private implementations: pass-through, transform, merged and dependent. Callers pass a
 * valueExtractor that reads a field's current stored text: resolve reads through it, and
 * collectValues returns the field-to-text pairs to store after an edit. formatValue gives the key
 * under which a field's state and errors live, which for merged rules is the shared target field
 * rather than the edited one.
 */
package app.forms

interface FieldRule {
    fun resolve(formFieldType: String, valueExtractor: (String) -> String?): String?
    fun isValid(value: String): Boolean
    fun collectValues(formFieldType: String, fieldValue: String, valueExtractor: (String) -> String?): List<Pair<String, String>>
    fun formatValue(formFieldType: String): String

    companion object RuleFactory {
        /**
         * Builds a rule where several view fields share one stored target field; each pair names a
         * view field type and the transform that derives that field's value from the target's
         * text.
         */
        fun merged(
            target: String,
            targetValue: (List<String>) -> String,
            customValidation: Validator,
            vararg mergedFields: Pair<String, (String) -> String>
        ): FieldRule {
            return MergedRule(mergedFields = mergedFields, target = target, targetValue = targetValue, customValidation = customValidation)
        }


        /**
         * Builds a rule where editing either the secondary field or the target recomputes the
         * target from the current values of both.
         */
        fun dependent(
            target: String,
            secondaryField: String,
            mergedValueForFields: (Map<String, String>) -> String,
            customValidation: Validator
        ): FieldRule {
            return DependentRule(
                secondaryField = secondaryField,
                target = target,
                mergedValueForFields = mergedValueForFields,
                customValidation = customValidation
            )
        }

        fun passThrough(): FieldRule = PassThroughRule()

        /** The rule of a field that has none of its own: its value as typed. */
        fun defaultRule(): FieldRule = passThrough()

        /**
         * Builds a rule whose displayed value is the field's own stored text passed through
         * transform, while edits are stored unchanged.
         */
        fun transform(
            customValidation: Validator = Validator.DEFAULT.validator(),
            transform: (String) -> String
        ): FieldRule {
            return TransformRule(transform, customValidation = customValidation)
        }

        private class TransformRule(
            private val transform: (String) -> String,
            private val customValidation: Validator
        ) : FieldRule {
            override fun resolve(formFieldType: String, valueExtractor: (String) -> String?): String? =
                valueExtractor(formFieldType)?.let(transform)

            override fun isValid(value: String): Boolean = customValidation(value)

            override fun collectValues(
                formFieldType: String,
                fieldValue: String,
                valueExtractor: (String) -> String?
            ): List<Pair<String, String>> = listOf(formFieldType to fieldValue)

            override fun formatValue(formFieldType: String): String = formFieldType
        }


        private class MergedRule(
            private val mergedFields: Array<out Pair<String, (String) -> String>>,
            private val target: String,
            private val targetValue: (List<String>) -> String,
            private val customValidation: Validator
        ) : FieldRule {
            override fun resolve(formFieldType: String, valueExtractor: (String) -> String?): String? {
                // Without exactly one matching transform the target value is passed through unchanged.
                val (_, transform) = mergedFields
                    .singleOrNull { (type, _) ->
                        type == formFieldType
                    }
                    ?: (formFieldType to { viewValue: String -> viewValue })

                // The extractor is asked for the target's text, not for formFieldType's, so every
                // merged view field is derived from the same stored value.
                return valueExtractor(target)?.let(transform::invoke)
            }

            override fun isValid(value: String): Boolean {
                return customValidation(value)
            }

            override fun collectValues(
                formFieldType: String,
                fieldValue: String,
                valueExtractor: (String) -> String?
            ): List<Pair<String, String>> {
                // Editing the target itself stores the new text as typed; editing any other field
                // rebuilds the target from all view fields.
                val formField: String? =
                    fieldValue.takeIf { formFieldType == target }
                // Each view field contributes in mergedFields order: the edited one gives its new
                // text, the others give their value resolved from the current target text, or
                // empty if the target has no text. For view types a and b and target t, editing a
                // to "5" stores t = targetValue(["5", b's transform of t's current text]).
                val targetValue: String =
                    formField ?: this.targetValue(
                        mergedFields
                            .map { (type, _) ->
                                fieldValue.takeIf { type == formFieldType }
                                    ?: resolve(
                                        type,
                                        valueExtractor
                                    )
                                    ?: ""
                            }
                    )

                return listOf(target to targetValue)
            }

            /**
             * All view fields report and look up their errors under the target key.
             */
            override fun formatValue(formFieldType: String): String {
                return target
            }
        }

        private class DependentRule(
            private val secondaryField: String,
            private val target: String,
            private val mergedValueForFields: (Map<String, String>) -> String,
            private val customValidation: Validator
        ) : FieldRule {
            /**
             * Shows the field's stored text unchanged.
             */
            override fun resolve(formFieldType: String, valueExtractor: (String) -> String?): String? =
                valueExtractor(formFieldType)

            override fun isValid(value: String): Boolean = customValidation(value)

            override fun collectValues(
                formFieldType: String,
                fieldValue: String,
                valueExtractor: (String) -> String?
            ): List<Pair<String, String>> {
                // The edited field takes the new value, every other field its current one.
                fun fieldValueOf(field: String): String =
                    if (field != formFieldType) resolve(field, valueExtractor) ?: "" else fieldValue

                // Holds the values that mergedValueForFields combines; editing the secondary field
                // to "x" while the target holds "y" passes {secondary: "x", target: "y"}.
                val valueFields = mapOf(
                    secondaryField to fieldValueOf(secondaryField),
                    target to fieldValueOf(target)
                )

                // The secondary field is stored only when it was the one edited, and the target
                // always receives the combined value, so editing the target stores the combination
                // rather than the typed text.
                return listOfNotNull(
                    if (formFieldType == secondaryField) secondaryField to fieldValue else null,
                    target to mergedValueForFields(valueFields)
                )
            }

            /**
             * Errors stay on the field that raised them.
             */
            override fun formatValue(formFieldType: String): String {
                return formFieldType
            }
        }

        private class PassThroughRule : FieldRule {
            override fun resolve(formFieldType: String, valueExtractor: (String) -> String?): String? =
                valueExtractor(formFieldType)

            /**
             * Accepts any text.
             */
            override fun isValid(value: String): Boolean = true

            override fun collectValues(
                formFieldType: String,
                fieldValue: String,
                valueExtractor: (String) -> String?
            ): List<Pair<String, String>> = listOf(formFieldType to fieldValue)

            override fun formatValue(formFieldType: String): String = formFieldType
        }
    }
}
