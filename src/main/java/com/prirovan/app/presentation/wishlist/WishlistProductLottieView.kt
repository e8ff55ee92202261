/*
 * Draws a Lottie icon that follows a product's wishlist status. WishlistProductLottie collects
 * that status from the view model with lifecycle awareness and passes it to
 * WishlistProductLottieAnimation. That function picks the raw resource from the AnimationStyle,
 * loads it, and drives one animatable from a LaunchedEffect. Each status either snaps the
 * animatable to a fixed frame or plays it once, and LottieAnimation draws whatever progress
 * results.
 */
package com.prirovan.app.presentation.wishlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import org.koin.androidx.compose.koinViewModel

@Composable
fun WishlistProductLottie(
    modifier: Modifier,
    productId: Long,
    style: AnimationStyle,
    model: WishlistProductLottieViewModel = koinViewModel()
) {
    // Until the use case emits, the flow reports Idle, so the first frame drawn is the idle one.
    val productOnWishlistUiStatus by model.observeProductOnWishlist(productId).collectAsStateWithLifecycle()
    return WishlistProductLottieAnimation(
        modifier = modifier,
        productOnWishlistUiStatus = productOnWishlistUiStatus,
        style = style
    )
}

@Composable
private fun WishlistProductLottieAnimation(
    modifier: Modifier,
    productOnWishlistUiStatus: ProductOnWishlistUiStatus,
    style: AnimationStyle
) {
    val animationRes = when(style) {
        is AnimationStyle.Unidirectional -> style.lottieAnimationRes
        is AnimationStyle.Symmetrical -> style.lottieAnimationRes
        is AnimationStyle.Asymmetrical -> {
            // For Asymmetrical, Idle and Removing use the remove file while Adding and Added use
            // the add file, so a status change can swap the composition and restart the effect
            // below.
            when(productOnWishlistUiStatus) {
                ProductOnWishlistUiStatus.Idle,
                ProductOnWishlistUiStatus.Removing -> style.lottieRemoveAnimationRes
                else -> style.lottieAddAnimationRes
            }
        }
    }
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes))
    val lottieAnimatable = rememberLottieAnimatable()
    // Keyed on both status and composition, so the effect reruns when a newly chosen file finishes
    // loading, not only when the status changes.
    LaunchedEffect(productOnWishlistUiStatus, composition) {
        when(productOnWishlistUiStatus) {
            // Idle uses the style's scale: frame 0 for Unidirectional and Symmetrical, and the
            // last frame of the remove file for Asymmetrical.
            ProductOnWishlistUiStatus.Idle -> lottieAnimatable.snapTo(
                composition,
                progress = style.scale
            )
            ProductOnWishlistUiStatus.Added -> lottieAnimatable.snapTo(
                composition,
                progress = 1f
            )
            // With OnIterationFinish, a status change during playback lets the running pass reach
            // its end before stopping.
            ProductOnWishlistUiStatus.Adding -> lottieAnimatable.animate(
                composition,
                iterations = 1,
                speed = 1f,
                cancellationBehavior = LottieCancellationBehavior.OnIterationFinish
            )
            ProductOnWishlistUiStatus.Removing -> {
                when(style) {
                    // For unidirectional animation we only jump back to the first frame
                    is AnimationStyle.Unidirectional -> {
                        lottieAnimatable.snapTo(
                            composition,
                            progress = 0f,
                        )
                    }
                    // Symmetrical animation is played in reverse, from the end frame back to the idle frame
                    is AnimationStyle.Symmetrical -> {
                        lottieAnimatable.animate(
                            composition,
                            iterations = 1,
                            speed = -1f,
                            cancellationBehavior = LottieCancellationBehavior.OnIterationFinish
                        )
                    }
                    // Asymmetrical style plays its separate remove animation once from the start
                    is AnimationStyle.Asymmetrical -> {
                        // Starts at progress 0 and plays forward once, ending on the last frame,
                        // which matches the Asymmetrical idle progress of 1.
                        lottieAnimatable.animate(
                            composition,
                            iterations = 1,
                            initialProgress = 0f,
                            cancellationBehavior = LottieCancellationBehavior.OnIterationFinish
                        )
                    }
                }
            }
        }
    }
    // Progress is read inside a lambda, so frame changes are picked up at draw time instead of
    // recomposing this function on every frame.
    return LottieAnimation(
        composition,
        progress = {
            lottieAnimatable.progress
        },
        modifier = modifier
    )
}
