/*
 * Provides layered Compose text inputs. bankAccountInput and bankAccountInputPlaceholder configure
 * labeledTextField. labeledTextField pads the field and forwards almost every argument to
 * outlinedTextFieldCore. outlinedTextFieldCore keeps its own TextFieldValue state, draws the
 * background, border, counter, placeholder and error lines, and hands the edit field to
 * basicTextFieldCore, which wraps BasicTextField in a Material decoration box. Text arrives as a
 * plain String from the caller. Each edit passes through filterValue and goes back out through
 * onValueChange, while a LaunchedEffect pulls outside changes back into the local state.
 */
package app.cart.coupon

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.StringText
import app.ui.theme2.CursorSize
import app.ui.theme2.TextInputStyle
import app.ui.theme2.ThemeProvider
import app.ui.theme2.sliderStyle
import app.ui.util.withOptionalTestTag
import payment.inputmask.MaskedTextFormatter
import text.filterValue

/**
 * Used only to offset the character counter from the end edge, where it is added to 24dp for 40dp
 * of end padding.
 */
private val defaultPadding = 16.dp

@Composable
fun bankAccountInput(
    text: String,
    onValueChange: (String) -> Unit,
    label: String,
    isError: Boolean = false,
    errorMessage: String? = null,
    bankAccountPatternValidator: MaskedTextFormatter
) {
    // A zero length means there is no account pattern to apply
    val noPattern = bankAccountPatternValidator.maxDigits == 0
    // Passed as transformValue, so it runs inside outlinedTextFieldCore's filterValue step on
    // every edit. When a pattern exists, only the text is rewritten through formatInput, and copy
    // leaves the value's other fields as they were.
    val maskReversedTransformation: (TextFieldValue) -> TextFieldValue = { output ->
        if (!noPattern) {
            // The formatter sees the whole current text, not just the typed change.
            output.copy(text = bankAccountPatternValidator.formatInput(output.text))
        } else output
    }

    // Display-time mask applied by BasicTextField. Without a pattern, digits are shown exactly as
    // stored.
    val maskVisualTransformation =
        if (noPattern) VisualTransformation.None else bankAccountPatternValidator.visualTransformation

    // A maxDigits of 0 becomes a null maxLength, which imposes no length limit. The counter stays
    // hidden either way because showCounter is false.
    labeledTextField(
        text = text,
        onValueChange = onValueChange,
        label = label,
        modifier = Modifier.fillMaxWidth(),
        isError = isError,
        errorMessage = errorMessage,
        visualTransformation = maskVisualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        testTag = "accountNumberInput",
        maxLength = bankAccountPatternValidator.maxDigits.takeIf { it > 0 },
        showCounter = false,
        transformValue = maskReversedTransformation
    )
}

/**
 * A field with no label of its own: [placeholder] shows while it is empty and unfocused (the filter cell's price bounds).
 */
@Composable
fun bankAccountInputPlaceholder(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    testTag: String?,
    maxLength: Int?,
    showCounter: Boolean
) {
    // The placeholder string goes in as the label with alwaysShowLabel false, so the core's
    // placeholder stays null. The label therefore shows only while the field is unfocused and
    // empty. As soon as it would float, labelContent becomes null and the text disappears instead
    // of shrinking.
    labeledTextField(
        text = value,
        onValueChange = onValueChange,
        label = placeholder,
        modifier = modifier,
        alwaysShowLabel = false,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        testTag = testTag,
        maxLength = maxLength,
        showCounter = showCounter
    )
}

/**
 * Owns the editable TextFieldValue and all decoration around the inner field. The caller's text
 * and onValueChange stay the source of truth for the string, while selection and composition live
 * only here.
 */
@Composable
fun outlinedTextFieldCore(
    text: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = ThemeProvider.currentTypography.body,
    placeholder: String? = null,
    alwaysShowLabel: Boolean = true,
    fadeDisabledText: Boolean = true,
    isError: Boolean = false,
    colorTextOnError: Boolean = true,
    colorLabelOnError: Boolean = false,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    errorMessage: String? = null,
    errorDescription: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    testTag: String? = null,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    maxLength: Int? = null,
    height: Dp = 56.dp,
    showCounter: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    transformValue: (TextFieldValue) -> TextFieldValue = { it },
    horizontalPadding: Dp = 0.dp,
    regex: Regex? = null,
    backgroundColor: Color? = null,
    borderColor: Color? = null,
    style: TextInputStyle = sliderStyle
) {
    // Updated from onFocusChanged on the inner field. It drives label floating, border width and
    // color, text color and placeholder visibility.
    var isFocused by remember { mutableStateOf(false) }
    // A non-null placeholder keeps the label floated even when the field is empty and unfocused.
    val isLabelFloated = isFocused || text.isNotEmpty() || placeholder != null
    val labelShift = if (leadingIcon == null) 8.sp else 0.sp
    val restingLabelStyle = ThemeProvider.currentTypography.label
    val floatedLabelStyle = ThemeProvider.currentTypography.caption
    val disabledAlpha = ContentAlpha.disabled
    // Recomputed only when the floated state or labelShift changes, choosing caption style for a
    // floated label and label style for a resting one.
    val labelStyle = remember(isLabelFloated, labelShift) {
        if (isLabelFloated) floatedLabelStyle else restingLabelStyle
    }
    val labelColor = if (isError && colorLabelOnError) {
        style.errorColor
    } else {
        ThemeProvider.currentColors.textSecondary
    }
    // With alwaysShowLabel false, a floated label is dropped entirely. For example, focusing an
    // empty field removes it.
    val labelContent: (@Composable () -> Unit)? = if (!alwaysShowLabel && isLabelFloated) {
        null
    } else {
        {
            StringText(
                label,
                style = labelStyle,
                modifier = Modifier.padding(top = if (isLabelFloated) style.shrinkedLabelTopPadding else 0.dp),
                color = labelColor,
                maxLines = maxLines
            )
        }
    }
    // Selection handles use the accent color, and the selected-text highlight uses the same color
    // at 40% alpha.
    val selectionColors = TextSelectionColors(
        handleColor = ThemeProvider.currentColors.accent,
        backgroundColor = ThemeProvider.currentColors.accent.copy(alpha = 0.4f)
    )
    // Starts empty. The effect below copies the incoming text in after the first composition.
    val fieldValue = remember { mutableStateOf(TextFieldValue()) }
    // Keep the edited value in sync with text set from outside
    LaunchedEffect(text) {
        // The comparison stops the cursor from jumping when the parent echoes back text that came
        // from this field's own onValueChange, since local state already holds that text.
        if (fieldValue.value.text != text) {
            // Outside changes place the cursor after the last character, so "1234" gets
            // TextRange(4). Read-only fields get an empty range at zero.
            fieldValue.value = TextFieldValue(
                text = text,
                selection = if (readOnly) TextRange.Zero else TextRange(text.length)
            )
        }
    }
    // The order decides precedence: error coloring first, then secondary color when the unfocused
    // text equals the placeholder, otherwise primary text color.
    val fieldTextColor = if (isError && colorTextOnError) {
        style.errorTextColor
    } else if (placeholder != null && !isFocused && fieldValue.value.text == placeholder) {
        ThemeProvider.currentColors.textSecondary
    } else {
        ThemeProvider.currentColors.textPrimary
    }
    // Used when the inner field is disabled. Because enabled is passed as enabled && !readOnly,
    // read-only fields also get this faded color.
    val disabledTextColor = if (fadeDisabledText) fieldTextColor.copy(alpha = disabledAlpha) else fieldTextColor
    // With a placeholder set, the decoration box receives SpacerTransformation, while the text
    // itself is still drawn with visualTransformation.
    val decorationTransformation =
        if (placeholder == null) visualTransformation else SpacerTransformation()

    CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
        Column {
            // Padding comes before background and border, so horizontalPadding insets both. An
            // error background overrides backgroundColor. For the border, focus takes precedence
            // over error, so a focused field in error shows the focused color.
            Box(
                Modifier
                    .height(height)
                    .padding(horizontal = horizontalPadding)
                    .background(
                        if (isError) style.errorBackgroundColor else backgroundColor ?: style.backgroundColor
                    )
                    .border(
                        BorderStroke(
                            if (isFocused) style.borderFocusedWidth else style.borderWidth,
                            if (isFocused) {
                                // Focused color applies regardless of isError.
                                style.borderFocusedColor
                            } else if (isError) {
                                style.borderErrorColor
                            } else {
                                // A caller-supplied borderColor applies only when the field is
                                // neither focused nor in error.
                                borderColor ?: style.borderColor
                            }
                        ),
                        style.borderShape
                    )
            ) {
                // Each edit is filtered against the previous value with transformValue, maxLength
                // and regex. The parent receives the filtered text before local state takes the
                // same value, so the LaunchedEffect comparison then matches.
                basicTextFieldCore(
                    value = fieldValue.value,
                    onValueChange = { newValue ->
                        val filtered = newValue.filterValue(fieldValue.value, transformValue, maxLength, regex)
                        onValueChange(filtered.text)
                        fieldValue.value = filtered
                    },
                    modifier = Modifier
                        .onFocusChanged { isFocused = it.isFocused }
                        .withOptionalTestTag(testTag)
                        .then(modifier),
                    enabled = enabled && !readOnly,
                    textStyle = textStyle,
                    textTopPadding = style.textTopPadding,
                    height = height,
                    label = labelContent,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = fieldTextColor,
                        disabledTextColor = disabledTextColor,
                        cursorColor = ThemeProvider.currentColors.textSecondary,
                        backgroundColor = ThemeProvider.currentColors.background,
                        focusedLabelColor = ThemeProvider.currentColors.textSecondary,
                        unfocusedLabelColor = ThemeProvider.currentColors.textSecondary,
                        focusedIndicatorColor = ThemeProvider.currentColors.background,
                        unfocusedIndicatorColor = ThemeProvider.currentColors.background,
                        disabledIndicatorColor = ThemeProvider.currentColors.background
                    ),
                    visualTransformation = visualTransformation,
                    decorationVisualTransformation = decorationTransformation,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    shape = MaterialTheme.shapes.small.copy(ZeroCornerSize),
                    cursorSize = style.cursorSize
                )
                // Shown only with a length limit and showCounter. Text equal to the placeholder
                // counts as 0, so "abc" with a limit of 10 reads "3/10".
                if (maxLength != null && showCounter) {
                    val counterText = (if (fieldValue.value.text == placeholder) "0"
                    else fieldValue.value.text.length.toString()) + "/" + maxLength
                    StringText(
                        counterText,
                        style = ThemeProvider.currentTypography.caption,
                        modifier = Modifier
                            .padding(end = defaultPadding + 24.dp, bottom = 16.dp)
                            .align(Alignment.BottomEnd),
                        color = ThemeProvider.currentColors.textSecondary
                    )
                }
                // Drawn over the field only while it is unfocused and empty, offset 16dp sideways
                // and 28dp from the top.
                if (placeholder != null && !isFocused && fieldValue.value.text.isEmpty()) {
                    StringText(
                        placeholder,
                        style = textStyle,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 28.dp),
                        color = ThemeProvider.currentColors.textSecondary
                    )
                }
            }
            // The error area animates with isError. Each line is optional, so an error with both
            // texts null shows an empty column.
            AnimatedVisibility(visible = isError) {
                Column {
                    if (errorMessage != null) {
                        StringText(
                            errorMessage,
                            style = ThemeProvider.currentTypography.caption,
                            color = style.errorTextColor
                        )
                    }
                    // The description uses secondary color to set it apart from the error-colored
                    // message.
                    if (errorDescription != null) {
                        StringText(
                            errorDescription,
                            style = ThemeProvider.currentTypography.caption,
                            color = ThemeProvider.currentColors.textSecondary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Thin wrapper over BasicTextField that adds Material label, icon and padding handling plus a
 * configurable cursor. It is called by outlinedTextFieldCore with fixed colors and shape.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun basicTextFieldCore(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    textStyle: TextStyle,
    textTopPadding: Dp,
    height: Dp,
    label: (@Composable () -> Unit)?,
    colors: TextFieldColors,
    visualTransformation: VisualTransformation,
    decorationVisualTransformation: VisualTransformation,
    singleLine: Boolean,
    maxLines: Int,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    shape: Shape,
    cursorSize: CursorSize,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // An explicit color in textStyle wins. Otherwise the color comes from
    // colors.textColor(enabled), so a disabled field uses disabledTextColor.
    val textColor = textStyle.color.takeOrElse { colors.textColor(enabled).value }
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))
    // A partial cursor is drawn only between the given vertical fractions
    val cursorBrush = when (cursorSize) {
        // The cursor always uses the non-error cursor color, passing false for isError.
        CursorSize.Full -> SolidColor(colors.cursorColor(false).value)
        is CursorSize.Partial -> Brush.verticalGradient(
            0f to Color.Transparent,
            cursorSize.start to Color.Transparent,
            cursorSize.start to colors.cursorColor(false).value,
            cursorSize.end to colors.cursorColor(false).value,
            cursorSize.end to Color.Transparent,
            1f to Color.Transparent
        )
    }
    // Background and height are applied before the caller's modifier, so the caller's focus and
    // test-tag modifiers sit inside them.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .background(colors.backgroundColor(enabled).value, shape)
            .height(height)
            .then(modifier),
        enabled = enabled,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = value.text,
                innerTextField = {
                    Box(Modifier.padding(top = if (label != null) textTopPadding else 0.dp)) {
                        // The inner text is pushed down by textTopPadding only when a label
                        // exists, leaving room for the floated label. The decoration box's own
                        // vertical content padding is zero.
                        innerTextField()
                    }
                },
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = decorationVisualTransformation,
                interactionSource = interactionSource,
                label = label,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                colors = colors,
                contentPadding = TextFieldDefaults.textFieldWithLabelPadding(top = 0.dp, bottom = 0.dp)
            )
        }
    )
}

/**
 * Outer entry point used by both bank-account inputs. horizontalPadding surrounds everything,
 * including the error lines, while fieldHorizontalPadding is passed on as the core's box padding.
 */
@Composable
fun labeledTextField(
    text: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp,
    placeholder: String? = null,
    alwaysShowLabel: Boolean = true,
    fadeDisabledText: Boolean = true,
    isError: Boolean = false,
    colorTextOnError: Boolean = true,
    colorLabelOnError: Boolean = false,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    errorMessage: String? = null,
    errorDescription: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onFocusChange: ((Boolean) -> Unit)? = null,
    testTag: String? = null,
    height: Dp = 56.dp,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    maxLength: Int? = null,
    showCounter: Boolean = true,
    transformValue: (TextFieldValue) -> TextFieldValue = { it },
    fieldHorizontalPadding: Dp = 0.dp,
    regex: Regex? = null,
    backgroundColor: Color? = null,
    borderColor: Color? = null,
    style: TextInputStyle = sliderStyle
) {
    var isFocused by remember { mutableStateOf(false) }
    Box(Modifier.padding(horizontal = horizontalPadding)) {
        // The focus modifiers are placed before the caller's modifier. onFocusEvent forwards the
        // focus flag on every focus event, so onFocusChange may receive the same value more than
        // once.
        outlinedTextFieldCore(
            text = text,
            onValueChange = onValueChange,
            label = label,
            modifier = Modifier
                .onFocusChanged { isFocused = it.isFocused }
                .onFocusEvent { onFocusChange?.invoke(it.isFocused) }
                .then(modifier),
            placeholder = placeholder,
            alwaysShowLabel = alwaysShowLabel,
            fadeDisabledText = fadeDisabledText,
            isError = isError,
            colorTextOnError = colorTextOnError,
            colorLabelOnError = colorLabelOnError,
            readOnly = readOnly,
            enabled = enabled,
            errorMessage = errorMessage,
            errorDescription = errorDescription,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            testTag = testTag,
            singleLine = singleLine,
            maxLines = maxLines,
            maxLength = maxLength,
            height = height,
            showCounter = showCounter,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            transformValue = transformValue,
            horizontalPadding = fieldHorizontalPadding,
            regex = regex,
            backgroundColor = backgroundColor,
            borderColor = borderColor,
            style = style
        )
    }
}
