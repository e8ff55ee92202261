/*
 * Keeps the observable state of a form built from several configurable form types, one of which is
 * shown at a time. loadConfigurations must run first: it stores the configurations, builds the
 * FieldValidator from each field's requirements and rule, and then selects a form type, which
 * marks that type's fields visible and hides the rest. Edits go through the field's rule, which
 * may write to other fields, and isValid writes per-field errors back into the same state. Every
 * change replaces the map in fieldStates through updateFields, so collectors of fieldStatesFlow
 * see whole snapshots.
 */
package app.forms

import app.form.FieldConfiguration
import app.form.FieldState
import app.form.FormConfiguration
import app.form.hasError
import app.form.toFieldRequirements
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FormStateHolder(
    private val rule: Lookup,
    private val messageFactory: Formatter
) {
    /**
     * Set only by loadConfigurations; validateField and isValid fail with
     * UninitializedPropertyAccessException before that call.
     */
    private lateinit var formValidator: FieldValidator
    private val selectedFormType: MutableStateFlow<String> = MutableStateFlow("")
    private val selectedFormTypeFlow: StateFlow<String> = selectedFormType.asStateFlow()
    private val fieldStates: MutableStateFlow<Map<String, FieldState>> = MutableStateFlow(emptyMap())

    val fieldStatesFlow: StateFlow<Map<String, FieldState>> = fieldStates.asStateFlow()
    val configurations: MutableMap<String, FormConfiguration> = mutableMapOf()


    /**
     * With no selectedConfig given, the first visible configuration is chosen, and the call throws
     * NoSuchElementException if none is visible.
     */
    fun loadConfigurations(
        configurations: Map<String, FormConfiguration>,
        selectedConfig: String = firstEnabledConfig(configurations)
    ) {
        // Fields from every configuration are merged; if a field type appears in several
        // configurations with different settings, the associate calls below keep the last one.
        val fields: Set<Pair<String, FieldConfiguration>> = configurations
            .flatMap { (_, uiConfig) -> uiConfig.fields.map { (k, v) -> k to v } }
            .toSet()

        this.configurations.putAll(configurations)
        val fieldsRequirements = fields.associate { (type, requirements) ->
            type to requirements.toFieldRequirements()
        }
        val validators = fields.associate {
            // The rule is looked up on each validation, not when the validator is built.
            it.first to { value: String ->
                rule.lookup(it.first).isValid(value)
            }
        }

        formValidator = FieldValidator(
            messageFactory = messageFactory,
            configValidations = fieldsRequirements,
            ruleValidations = validators
        )

        selectFormType(
            formType = selectedConfig
        )
    }


    fun setFieldValue(fieldType: String, newValue: String) {
        // The rule decides which fields change; a field with no state reads as empty text.
        val valueFields: List<Pair<String, String>> = rule
            .lookup(fieldType)
            .collectValues(fieldType, newValue) { fieldStatesFlow.value[it]?.text ?: "" }

        updateFields { fields ->
            for ((changedFieldKey, changedFieldValue) in valueFields) {
                fields[changedFieldKey] = fields[fieldType]
                    ?.copy(
                        text = changedFieldValue, error = null
                    )
                    ?: FieldState(text = changedFieldValue)
            }
            fields
        }
    }

    fun selectFormType(formType: String) {
        selectedFormType.value = formType
        updateFields { currentState ->
            // Fields of the selected form become visible, all other known fields are hidden.
            val enabledFields: FormConfiguration? = configurations[formType]
            // A form type with no configuration leaves this set empty, so every known field is
            // hidden.
            val enabledFieldKeys: Set<String> = enabledFields?.fields?.keys ?: emptySet()

            val currentStateKeys = currentState.keys
            val hiddenFieldKeys = currentStateKeys - enabledFieldKeys
            enabledFieldKeys.associateWith { fieldType ->
                currentState[fieldType]?.copy(visible = true)
                    ?: FieldState(
                        text = "",
                        visible = true
                    )
            } + hiddenFieldKeys.associateWith { fieldType ->
                currentState[fieldType]?.copy(visible = false)
                    ?: FieldState(
                        text = "",
                    )
            }
        }
    }

    fun setError(type: String, message: String) {
        updateFields { fields ->
            val key: String = rule.lookup(type).formatValue(type)
            fields[key] = fields[key]
                ?.copy(error = message)
                ?: FieldState(
                    text = "",
                    error = message
                )
            fields
        }
    }

    private fun updateFields(function: (MutableMap<String, FieldState>) -> Map<String, FieldState>) {
        // update may call the function more than once if another writer changes the state in
        // between, so the function gets a fresh mutable copy each time and must have no side
        // effects.
        fieldStates.update {
            function(it.toMutableMap())
        }
    }

    private fun validateField(formFieldType: String): Pair<String, String?> {
        val key = rule.lookup(formFieldType).formatValue(formFieldType)
        // Passes both the raw text stored under the key and the value that the rule resolves for
        // this field type.
        return key to formValidator.validateMessage(
            formFieldType,
            fieldStatesFlow.value[key]?.text ?: "",
            value = resolveMessage(rule, formFieldType) ?: ""
        )
    }

    fun isValid(): Boolean {
        updateFields { fields ->
            // Only the first error reported for each target field is kept.
            val errors = buildMap<String, String> {
                fields.enabledFields().keys.map { formFieldType -> validateField(formFieldType) }
                    .filter { (_, error) -> error != null }
                    .forEach { (key, error) -> getOrPut(key) { error!! } }
            }
            // Every field, hidden ones included, has its error replaced, so any field without an
            // entry in errors is cleared.
            fields.mapValues { (k, v) -> v.copy(error = errors[k]) }
        }
        val fields = fieldStatesFlow.value.filter { it.value.visible }
        // True when no visible field has an error, which includes the case where no field is
        // visible.
        return fields.all { (_, value) -> !value.hasError() }
    }


    /**
     * Returns the rule-resolved value of the field, or null when that value is missing or blank.
     */
    fun getErrorMessage(type: String): String? =
        resolveMessage(rule, type).takeUnless { it.isNullOrBlank() }

    /**
     * Fields with no state read as empty text.
     */
    private fun resolveMessage(rule: Lookup, type: String) = rule
        .lookup(type)
        .resolve(type) { fieldStatesFlow.value[it]?.text ?: "" }


    /**
     * Picks the first visible configuration in the map's iteration order.
     */
    private fun firstEnabledConfig(configurations: Map<String, FormConfiguration>) =
        configurations.filter { (_, value) -> value.isVisible }.keys.first()
}
