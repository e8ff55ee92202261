/*
 * Runs a nudge animation on a pager. When intState holds a nonzero amount and boolState is true,
 * it scrolls forward and back by the same offset. It then calls onComplete if one was given.
 */
package com.prirovan.app.common.design.composables

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ScrollPulseCoroutine(private val pagerState: PagerState, private val duration: Int, private val onComplete: (() -> Unit)?, private val intState: MutableIntState, private val boolState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if ((this.intState.intValue != 0) && boolState.value) {
            // Scroll forward by 40% after a delay, then back by the same amount.
            val offset = 0.4f * intState.intValue
            pagerState.animateScrollBy(offset, tween(duration, 1000))
            // animateScrollBy suspends until it is done, so the return scroll starts only after
            // the first one ends.
            pagerState.animateScrollBy(-offset, tween(duration))
            if (this.onComplete != null) {
                this.onComplete.invoke()
            }
        }
    }
}
