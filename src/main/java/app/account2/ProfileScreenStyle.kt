package app.account2

import E1.o0_2

/**
 * Cell styling for the profile screen: end icon and start icon colour.
 */
data class ProfileScreenStyle(
    val cellEndIcon: Int,
    val cellStartIconColor: o0_2
)
