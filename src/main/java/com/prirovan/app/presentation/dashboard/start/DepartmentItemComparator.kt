package com.prirovan.app.presentation.dashboard.start

import java.util.Comparator

class DepartmentItemComparator : Comparator<DashboardViewModel.DepartmentItem> {
    // Override the compare method of the Comparator interface
    override fun compare(o1: DashboardViewModel.DepartmentItem, o2: DashboardViewModel.DepartmentItem): Int {
        // Items with the same position are ordered by view type, the higher view type first.
        // Otherwise the lower position comes first and items without a position come last.
        val pos1 = o1.position
        val pos2 = o2.position
        val vt1 = o1.viewType
        val vt2 = o2.viewType

        // Two null positions count as equal, so those items are ordered by view type. For example,
        // (position 2, view type 1) against (position 2, view type 3) gives 1, which puts view
        // type 3 first.
        return when {
            pos1 == pos2 && vt1 == vt2 -> 0
            pos1 == pos2 && vt1 < vt2 -> 1
            pos1 == pos2 && vt1 > vt2 -> -1
            pos1 != null && pos2 == null -> -1
            // pos2 is not null here, because the line above already returned for that case. Equal
            // positions were handled earlier, so <= acts as <.
            pos1 != null && pos1 <= pos2!! -> -1
            else -> 1
        }
    }
}
