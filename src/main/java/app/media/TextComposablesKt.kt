/*
 * Provides small Compose building blocks for spacing, a fixed-size resource icon, a Lottie
 * progress animation and text. The text entry points lead into two renderers: BaseText picks
 * StringText or AnnotatedText by the runtime type of its CharSequence, and StringResourceText
 * loads a resource string and then calls StringText. Both renderers add the optional content
 * description and test tag after the caller's modifier. When no onTextLayout is given, they pass a
 * no-op callback, so Text always gets a non-null lambda. The functions share no state.
 */
package app.media

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.util.withContentDescription
import app.ui.util.withOptionalTestTag
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import java.util.Locale

// No-op layout callback used when AnnotatedText gets no onTextLayout.
private fun discardTextLayout(it: TextLayoutResult) {
}

// No-op layout callback used when StringText gets no onTextLayout.
private fun discardLayoutResult(it: TextLayoutResult) {
}

/**
 * Only a width is set on the Spacer, so the gap is sized along the horizontal axis alone.
 */
@Composable
fun SpacerWidth(width: Dp) {
    Spacer(Modifier.width(width))
}

@Composable
fun SpacerHeight(height: Dp) {
    Spacer(Modifier.height(height))
}

@Composable
fun ResourceIconWithLabel(
    iconRes: Int,
    modifier: Modifier = Modifier,
    tint: Color,
    contentDescription: String? = null,
    testTag: String? = null,
) {
    // The 24.dp size comes after the caller's modifier in the chain, and testTag is handed to
    // withOptionalTestTag as it is, null included.
    val modifier2 =
        modifier.size(24.dp).withOptionalTestTag(testTag)
    // A null contentDescription is passed straight to Icon, which then treats the icon as
    // decorative.
    Icon(
        painterResource(iconRes),
        contentDescription,
        modifier2,
        tint,
    )
}

/**
 * Despite its name, this plays a Lottie animation from a raw resource rather than drawing a
 * Material spinner. The default of Int.MAX_VALUE iterations keeps it repeating.
 */
@Composable
fun CircularProgressIndicator(
    rawRes: Int,
    animationSize: Dp = 84.dp,
    iterations: Int = Int.MAX_VALUE,
    contentDescription: String? = null,
    testTag: String? = null,
) {
    val modifier: Modifier =
        Modifier.size(animationSize).withContentDescription(contentDescription)
            .withOptionalTestTag(testTag)
    // The composition loads asynchronously, so it is null at first. Both the progress animation
    // and LottieAnimation receive that null until parsing finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    val progress by animateLottieCompositionAsState(composition, iterations = iterations)
    // Progress is passed as a lambda, so the animated value is read by LottieAnimation itself
    // instead of being captured once here.
    LottieAnimation(composition,
        { progress },
        modifier,
    )
}

@Composable
fun BaseText(
    text: CharSequence,
    style: TextStyle,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = style.fontSize,
    allCaps: Boolean = false,
    color: Color,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    contentDescription: String? = null,
    testTag: String? = null,
) {
    // A String goes to StringText, which honours allCaps. An AnnotatedString goes to
    // AnnotatedText, which has no allCaps parameter, so the flag is dropped for styled text. Any
    // other CharSequence, such as a StringBuilder, throws at composition time. softWrap is never
    // forwarded, so StringText falls back to its default of true.
    return when (text) {
        is String ->
            StringText(
                text,
                style,
                modifier,
                fontSize,
                allCaps,
                color,
                overflow,
                maxLines,
                textAlign,
                textDecoration,
                onTextLayout,
                contentDescription,
                testTag,
            )
        is AnnotatedString ->
            AnnotatedText(
                text,
                style,
                modifier,
                fontSize,
                color,
                overflow,
                maxLines,
                textAlign,
                textDecoration,
                onTextLayout,
                contentDescription,
                testTag,
            )
        else -> throw Exception("BaseText only supports String and AnnotatedString")
    }
}

@Composable
fun StringText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = style.fontSize,
    allCaps: Boolean = false,
    color: Color,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    contentDescription: String? = null,
    testTag: String? = null,
    softWrap: Boolean = true,
) {
    val modifier2: Modifier =
        modifier.withContentDescription(contentDescription).withOptionalTestTag(testTag)
    // Locale.ROOT makes the result independent of the device locale: "title" becomes "TITLE" even
    // where locale rules would change how the letter i is uppercased.
    val string: String = if (allCaps) text.uppercase(Locale.ROOT) else text
    // Substituting the private no-op keeps the Text call the same whether or not the caller
    // observes layout.
    val onTextLayout2: (TextLayoutResult) -> Unit =
        onTextLayout ?: { discardLayoutResult(it) }
    Text(
        text = string,
        modifier = modifier2,
        color = color,
        fontSize = fontSize,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout2,
        style = style,
    )
}

/**
 * fontSize is not forwarded, so StringText uses style.fontSize. textDecoration defaults to the
 * style's decoration or None, unlike StringText, whose default is null.
 */
@Composable
fun StringResourceText(
    resId: Int,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color,
    overflow: TextOverflow = TextOverflow.Clip,
    allCaps: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration = style.textDecoration ?: TextDecoration.None,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    contentDescription: String? = null,
    testTag: String? = null,
) {
    // The string is resolved during composition, so it is read again each time this function
    // recomposes.
    val string: String = stringResource(resId)
    // style and modifier are positional here, and all later arguments are named, which skips the
    // fontSize slot in StringText's parameter order.
    StringText(
        string,
        style,
        modifier,
        allCaps = allCaps,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
        textAlign = textAlign,
        textDecoration = textDecoration,
        onTextLayout = onTextLayout,
        contentDescription = contentDescription,
        testTag = testTag,
    )
}

/**
 * Unlike StringText, this has neither allCaps nor softWrap, so annotated text keeps its own casing
 * and Text's default wrapping.
 */
@Composable
fun AnnotatedText(
    text: AnnotatedString,
    style: TextStyle,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = style.fontSize,
    color: Color,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    contentDescription: String? = null,
    testTag: String? = null,
) {
    val modifier2: Modifier =
        modifier.withContentDescription(contentDescription).withOptionalTestTag(testTag)
    // This mirrors StringText's fallback, but uses a separate private no-op callback.
    val onTextLayout2: (TextLayoutResult) -> Unit =
        onTextLayout ?: { discardTextLayout(it) }
    Text(
        text = text,
        modifier = modifier2,
        color = color,
        fontSize = fontSize,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout2,
        style = style,
    )
}
