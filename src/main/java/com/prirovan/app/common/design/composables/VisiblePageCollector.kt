/*
 * Passes each value downstream only while pagerState.c() returns true; values that arrive
 * otherwise are dropped.
 */
package com.prirovan.app.common.design.composables

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector

class VisiblePageCollector(private val collector: FlowCollector<Int>, private val pagerState: PagerState) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (this.pagerState.c()) {
            this.collector.emit(value)
        }
    }
}
