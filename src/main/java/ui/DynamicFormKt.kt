/*
 * Renders a form whose fields come from a FormStateHolder, choosing a Compose input widget for
 * each field by its FormFieldType. DynamicFormContent gives FormRenderer.renderFields a mapper
 * from field names to types and a per-field block. Each widget reads the text and error from the
 * holder's source and writes edits back through the form's setters. Three helpers support the
 * widgets: createKeyboardOptions sets the IME action by whether the field is last, isError reads
 * the field's error flag, and textField keeps an optional prefix in front of the value through
 * withPrefix.
 */
package ui

import app.form.FieldState
import app.form.hasError
import app.form2.fieldValueSetter
import app.form2.getFieldValue
import app.form2.setFieldBoolean
import app.form2.setFieldValue
import app.forms.FormRenderer
import app.forms.FormRenderer.isLastItem
import app.forms.FormStateHolder
import app.forms.Holder
import app.media.HorizontalSpacer
import app.media.StringText as AppText
import app.ui.util.withOptionalTestTag
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resources2.R
import com.prirovan.core.data.FormFieldType
import com.prirovan.core.data.net.FormType
import app.ui.theme2.AppTheme
import app.cart.coupon.PhoneNumberInput.PhoneNumberField
import app.cart.coupon.PostalCodeInput.PostalCodeField
import app.billing.billingTypeRadios
import androidx.compose.foundation.layout.height as chipHeight
import app.pdp.sizes.badgedTextPill
import app.cart.coupon.TextInputField
import app.cart.coupon.labeledTextField as FormTextField
import app.presentation.utils.hasRegions as isRegionRequired
import app.presentation.utils.TextTruncation.getTruncationLimit as postcodeMask
import app.presentation.utils.vatinPattern

/**
 * countryId picks the postcode mask, whether a region must be chosen before the city, and the
 * vatin pattern. onFieldClick is called only for the region and city picker fields.
 */
@Composable
fun DynamicFormContent(countryId: Int, form: FormStateHolder, onFieldClick: (FormFieldType) -> Unit) {
    FormRenderer.renderFields(form, {
        // valueOf throws for a name that is not a FormFieldType constant, and runCatching turns
        // that into null. Null is then returned unchanged, so unknown names map to no type, the
        // same as the excluded ones.
        val type = runCatching { FormFieldType.valueOf(it) }.getOrNull()
        // phone prefix and region id are never rendered as fields of their own
        if (type !in listOf(FormFieldType.phonePrefix, FormFieldType.regionId)) type else null
    }, 16.dp) {
        // The cast assumes the payload is a FormFieldType, the kind of value the mapper above
        // returns.
        val payload = this.payload as FormFieldType
        when (payload) {
            FormFieldType.isPrivate -> {
                // The radios appear only when the holder's state is above 1. The current choice is
                // read with toBoolean, so a missing or non-"true" value shows as not private.
                // Picking a radio both switches the form type by name and stores "true" only for
                // FormType.private.
                if (state > 1) billingTypeRadios(form.getFieldValue(FormFieldType.isPrivate).toBoolean()) {
                    form.selectFormType(it.name)
                    form.setFieldValue(FormFieldType.isPrivate, (it == FormType.`private`).toString())
                }
            }
            FormFieldType.firstname -> FormField(R.string.first_name, "firstNameInput")
            FormFieldType.lastname -> FormField(R.string.last_name, "lastNameInput")
            FormFieldType.street -> FormField(R.string.street, "streetInput")
            FormFieldType.streetNumber -> FormField(R.string.street_number, "streetNumberInput")
            FormFieldType.regon -> FormField(R.string.regon, "regonInput")
            // toBooleanStrictOrNull accepts only exact "true" or "false", so any other stored text
            // leaves both pills unselected.
            FormFieldType.vatinPrefix -> booleanChoice(source.text.toBooleanStrictOrNull(),
                isError(source),
                { form.setFieldBoolean(payload, it) },
                errorMessage = source.error)

            // The postcode gets a numeric keyboard and a visual mask chosen by postcodeMask for
            // the country.
            FormFieldType.postcode -> PostalCodeField(Modifier.fillMaxWidth(),
                text = source.text,
                enabled = true,
                onValueChange = form.fieldValueSetter(payload),
                label = stringResource(R.string.postcode),
                isError = isError(source),
                errorMessage = source.error,
                keyboardOptions = createKeyboardOptions(this, KeyboardType.Number),
                postcodeTransformation = postcodeMask(countryId))

            // Clicking the field reports region to the caller through onFieldClick, in addition to
            // accepting typed edits.
            FormFieldType.region -> TextInputField(modifier = Modifier.fillMaxWidth(),
                onClick = { onFieldClick(FormFieldType.region) },
                value = source.text,
                onValueChange = form.fieldValueSetter(payload),
                label = stringResource(R.string.region),
                isError = isError(source), errorText = source.error,
                    keyboardOptions = createKeyboardOptions(this), testTag = "regionInput")

            // In countries where isRegionRequired is true, the city behaves like the region
            // picker. Elsewhere it is a plain text field.
            FormFieldType.city -> if (isRegionRequired(countryId)) {
                // the city can only be picked once a region has been chosen
                if (form.getFieldValue(FormFieldType.region) == null) {
                    // While the region value is null, no city input is drawn and the holder's
                    // reset is called instead.
                    reset()
                } else {

                    TextInputField(modifier = Modifier.fillMaxWidth(),
                        onClick = { onFieldClick(FormFieldType.city) },
                        value = source.text,
                        onValueChange = form.fieldValueSetter(payload),
                        label = stringResource(R.string.city),
                        isError = isError(source), errorText = source.error,
                        keyboardOptions = createKeyboardOptions(this), testTag = "cityInput")
                }
            } else {
                FormField(R.string.city, "cityInput")
            }

            // The setter is bound to phoneNumber explicitly rather than to payload. It is the same
            // field in this branch.
            FormFieldType.phoneNumber -> PhoneNumberField(modifier = Modifier.fillMaxWidth(),
                text = source.text,
                onValueChange = form.fieldValueSetter(FormFieldType.phoneNumber),
                label = stringResource(R.string.phone_number),
                enabled = true,
                isError = isError(source),
                errorMessage = source.error,
                keyboardOptions = createKeyboardOptions(this, KeyboardType.Phone))

            // A multi-line field with a fixed 168 dp height and no line limit. It is the only
            // field here with a placeholder.
            FormFieldType.additionalInformation -> FormTextField(source.text,
                form.fieldValueSetter(payload),
                stringResource(R.string.additional_information),
                Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.additional_information_hint),
                height = 168.dp,
                singleLine = false,
                maxLines = Int.MAX_VALUE,
                isError = isError(source),
                errorMessage = source.error,
                keyboardOptions = createKeyboardOptions(this),
                testTag = "additionalInfoInput")

            FormFieldType.company -> FormField(R.string.company_name, "companyNameInput")
            // With a country pattern, the pattern becomes the prefix for textField, and the stored
            // vatinPrefix choice decides whether withPrefix enforces it. Without a pattern, a
            // plain field is used.
            FormFieldType.vatin -> if (vatinPattern(countryId) != null) {
                textField(source.text,
                    form.getFieldValue(FormFieldType.vatinPrefix)?.toBooleanStrictOrNull(),
                    vatinPattern(countryId),
                    { form.setFieldValue(payload, it) },
                    stringResource(R.string.vatin),
                    isError(source),
                    errorMessage = source.error,
                    testTag = "vatinInput",
                    keyboardOptions = createKeyboardOptions(this))
            } else {
                FormField(R.string.vatin, "vatinInput")
            }

            FormFieldType.vatdph -> FormField(R.string.vatdph, "vatdphInput")
            // These types, and any type not listed above, render nothing.
            FormFieldType.streetPrefix, FormFieldType.pickupPointId, FormFieldType.pickupPointName -> {}
            else -> {}
        }
    }
}

/**
 * A non-null prefix is always drawn through PrefixVisualTransformation, but it is written into the
 * value only when prefixEnabled is true. Each edit is passed through withPrefix before it reaches
 * onValueChange's caller.
 */
@Composable
private fun textField(value: String,
                      prefixEnabled: Boolean?,
                      prefix: String?,
                      onValueChange: (String) -> Unit,
                      label: String,
                      isError: Boolean,
                      errorMessage: String?,
                      testTag: String?,
                      keyboardActions: KeyboardActions = KeyboardActions(),
                      keyboardOptions: KeyboardOptions = KeyboardOptions.Default) {
    val prefixTransformation = if (prefix != null) {
        PrefixVisualTransformation(prefix, AppTheme.typography.bodyMedium, AppTheme.colors.textSecondary)
    } else {
        null
    }
    FormTextField(value,
        onValueChange,
        label,
        Modifier.fillMaxWidth(),
        isError = isError,
        errorMessage = errorMessage,
        visualTransformation = prefixTransformation ?: VisualTransformation.None,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        testTag = testTag,
        transformValue = { withPrefix(it, prefixEnabled, prefix) })
}

/**
 * The plain text field used by most types, bound to this holder's payload through the spec form.
 * The label comes from a string resource and testId is used as the test tag.
 */
@Composable
private fun Holder.FormField(labelRes: Int, testId: String) {
    val payload = this.payload as FormFieldType
    val form = spec
    FormTextField(source.text,
        form.fieldValueSetter(payload),
        stringResource(labelRes),
        Modifier.fillMaxWidth(),
        isError = isError(source),
        errorMessage = source.error,
        keyboardOptions = createKeyboardOptions(this),
        testTag = testId)
}

/**
 * A labelled No/Yes pill pair. A null checked value highlights neither pill. The error text slides
 * in only when isError is true and a message exists, and testTag is applied only to that error
 * text.
 */
@Composable
private fun booleanChoice(checked: Boolean?,
                          isError: Boolean,
                          onValueChange: (Boolean) -> Unit,
                          testTag: String? = null,
                          errorMessage: String?) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        Row(Modifier.height(44.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            AppText(stringResource(R.string.vatin_prefix_label),
                AppTheme.typography.bodyMedium,
                Modifier.weight(1f),
                color = AppTheme.colors.textSecondary)
            HorizontalSpacer(8.dp)
            badgedTextPill(Modifier.chipHeight(40.dp), stringResource(R.string.no), checked == false, onClick = { onValueChange(false) })
            HorizontalSpacer(8.dp)
            badgedTextPill(Modifier.chipHeight(40.dp), stringResource(R.string.yes), checked == true, onClick = { onValueChange(true) })
        }
        AnimatedVisibility(isError) {
            if (errorMessage != null) {
                Text(errorMessage,
                    Modifier.padding(top = 8.dp).withOptionalTestTag(testTag),
                    color = AppTheme.colors.error,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = AppTheme.typography.bodySmall)
            }
        }
    }
}

// Keeps the prefix in front of the entered text and the cursor behind it while the prefix is enabled.
private fun withPrefix(value: TextFieldValue, prefixEnabled: Boolean?, prefix: String?): TextFieldValue {
    // With prefix "AB" and prefixEnabled true, the three branches work as follows. Text "A" or ""
    // becomes "AB" with the cursor at 2. Text "123" becomes "AB123". Text "AB12" with the cursor
    // at 1 keeps its text, with the cursor moved to 2.
    var result = value
    // This branch catches deletes that cut into the prefix, restoring the whole prefix and placing
    // the cursor after it.
    if (prefixEnabled == true && prefix != null && result.text.length <= prefix.length && prefix.startsWith(result.text)) {
        result = result.copy(text = prefix, selection = TextRange(prefix.length))
    } else if (prefixEnabled == true && prefix != null && !result.text.startsWith(prefix)) {
        result = result.copy(text = prefix + result.text)
    } else if (prefixEnabled == true && prefix != null && result.selection.end < prefix.length) {
        result = result.copy(selection = TextRange(prefix.length))
    }
    // With prefixEnabled false or null, or with no prefix, the value is returned unchanged.
    return result
}

/**
 * The last item gets ImeAction.Done and every other item gets Next. Capitalization defaults to
 * Sentences even when a Number or Phone keyboard is requested.
 */
private fun createKeyboardOptions(holder: Holder,
                                  keyboardType: KeyboardType = KeyboardType.Text,
                                  capitalization: KeyboardCapitalization = KeyboardCapitalization.Sentences) = KeyboardOptions(capitalization = capitalization,
    keyboardType = keyboardType,
    imeAction = if (holder.isLastItem()) ImeAction.Done else ImeAction.Next)

/**
 * A thin wrapper over FieldState.hasError, so widgets read the error flag through one local
 * function.
 */
private fun isError(state: FieldState) = state.hasError()
