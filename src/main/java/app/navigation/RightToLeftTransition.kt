/*
 * Gives a destination horizontal slide animations: forward navigation moves both screens leftward
 * and back navigation moves them rightward, so the newer screen sits to the right.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.spec.DestinationStyle

/** A screen that slides in from the right and, going back, out to the right. */
object RightToLeftTransition : DestinationStyle.Animated {
    /**
     * Forward: the new screen enters moving leftward, coming in from the right edge.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition =
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left)

    /**
     * Forward: the covered screen slides out leftward along with it.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition =
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)

    /**
     * Back: the revealed screen returns moving rightward, from the left edge.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition =
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right)

    /**
     * Back: the popped screen leaves to the right.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition =
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right)
}
