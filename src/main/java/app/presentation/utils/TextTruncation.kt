package app.presentation.utils

import androidx.compose.ui.text.AnnotatedString
import payment.inputmask.MaskTransformation
import payment.inputmask.PhoneMasks

/**
 * Mask-based text formatting selected by a numeric code.
 */
object TextTruncation {

    /**
     * Returns the [MaskTransformation] for the given code.
     * Uses visual mask transformations from [PhoneMasks].
     */
    fun getTruncationLimit(charLimit: Int): MaskTransformation = when (charLimit) {
        // Codes not listed get the identity transformation, leaving text unchanged.
        39 -> PhoneMasks.threeTwoMask
        1050 -> PhoneMasks.fiveDigitMaskThird
        1177 -> PhoneMasks.threeTwoMaskSecond
        145 -> PhoneMasks.threeTwoMaskThird
        87 -> PhoneMasks.postalCodeHyphenMask
        151 -> PhoneMasks.fiveDigitMask
        149 -> PhoneMasks.fourDigitMask
        147 -> PhoneMasks.sixDigitMask
        else -> PhoneMasks.identityTransformation
    }

    /** Returns the masked text when it fits the mask's maximum length, otherwise the text unchanged. */
    fun String.truncate(limit: Int): String {
        // Text longer than the mask's maxLength is returned as is; shorter or equal text is masked
        // via ellipsize.
        return if (length <= getTruncationLimit(limit).maxLength) {
            ellipsize(limit)
        } else {
            this
        }
    }

    /** Applies the mask for the given code to the text. */
    fun String.ellipsize(charLimit: Int): String {
        val mask = getTruncationLimit(charLimit)
        return mask.filter(AnnotatedString(this)).text.text
    }
}
