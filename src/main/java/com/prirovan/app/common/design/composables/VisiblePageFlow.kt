/*
 * Wraps a source flow of page indexes. Each collection collects the source through a
 * VisiblePageCollector, so filtering is decided at each emission.
 */
package com.prirovan.app.common.design.composables

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VisiblePageFlow(private val source: Flow<Int>, private val pagerState: PagerState) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        this.source.collect(VisiblePageCollector(collector, this.pagerState))
    }
}
