package com.prirovan.app.presentation.wishlist

import androidx.annotation.RawRes

// scale is the progress the animation snaps to in the idle state
sealed class AnimationStyle(open val scale: Float) {
    data class Unidirectional(
        @RawRes val lottieAnimationRes: Int
    ): AnimationStyle(0f)

    data class Symmetrical(
        @RawRes val lottieAnimationRes: Int
    ) : AnimationStyle(0f)

    /**
     * Idle uses the remove animation, so snapping to 1f shows its last frame, the state where
     * removal has finished.
     */
    data class Asymmetrical(
        @RawRes val lottieAddAnimationRes: Int,
        @RawRes val lottieRemoveAnimationRes: Int
    ): AnimationStyle(1f)
}
