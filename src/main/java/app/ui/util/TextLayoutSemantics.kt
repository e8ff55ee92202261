/*
 * Stores a text layout result as a custom semantics property, attached through a modifier.
 */
package app.ui.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult

private val TextLayoutResultKey = SemanticsPropertyKey<TextLayoutResult?>("TextLayoutResult")

fun Modifier.withTextLayoutSemantics(textLayoutResult: TextLayoutResult?): Modifier =
    then(semantics { this.textLayoutResult = textLayoutResult })

/**
 * Delegating to the key makes reads and writes go through the semantics configuration.
 */
var SemanticsPropertyReceiver.textLayoutResult by TextLayoutResultKey
