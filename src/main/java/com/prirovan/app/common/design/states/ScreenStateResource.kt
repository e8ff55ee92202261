/*
 * Describes the visual for a screen state as one of four variants: an icon or image resource id, a
 * Lottie resource id, or composable content; each variant may carry a test tag, which is passed up
 * to the base class.
 */
package com.prirovan.app.common.design.states

import androidx.compose.runtime.Composable
import java.io.Serializable

sealed class ScreenStateResource(
    private val testTag: String? = null,
) : Serializable {

    data class Icon(
        val iconId: Int,
        private val testTag: String? = null,
    ) : ScreenStateResource(testTag)

    data class Image(
        val iconId: Int,
        private val testTag: String? = null,
    ) : ScreenStateResource(testTag)

    data class Lottie(
        val lottieId: Int,
        private val testTag: String? = null,
    ) : ScreenStateResource(testTag)

    data class Custom(
        val testTag: String? = null,
        private val content: @Composable (String?) -> Unit,
    ) : ScreenStateResource(testTag) {

        @Composable
        fun renderContent() {
            // Passes this variant's own testTag to the stored lambda, so the custom content
            // decides where to apply it.
            content(testTag)
        }
    }
}
