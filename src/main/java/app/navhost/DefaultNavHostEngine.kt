/*
 * Adapts navigation-compose to the l_2 contract by supplying the controller, the root NavHost,
 * nested graphs and destination registration. The root host takes its four transitions from
 * defaultAnimationParams and is aligned by navHostContentAlignment. Nested graphs look up their
 * own transitions in defaultAnimationsPerNestedNavGraph. Destination registration is handed to
 * f_2.f together with the destination's e() value. The private wrap extensions turn gk.a_2 and
 * gk.b_2 objects into the lambda types NavHost and navigation expect.
 */
package app.navhost

import androidx.appcompat.app.E_2
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import tk.f_2
import tk.k_2
import tk.l_2
import tk.m_2

/**
 * Default implementation for [l_2] that uses
 * the navigation-compose [NavHost] and [navigation] to do the required work.
 *
 * @param navHostContentAlignment content alignment of the [NavHost].
 * @param defaultAnimationParams default animations of the nav host
 * @param defaultAnimationsPerNestedNavGraph default animations for each nested nav graph
 */
internal class DefaultNavHostEngine(
    private val navHostContentAlignment: Alignment,
    private val defaultAnimationParams: gk.g_2,
    private val defaultAnimationsPerNestedNavGraph: Map<k_2, gk.g_2?>,
) : l_2 {

    /**
     * Adds one destination to the graph being built by passing this builder and every argument,
     * plus destination.e(), straight to f_2.f; this method makes no decisions of its own.
     */
    override fun NavGraphBuilder.c(
        destination: tk.b_2,
        navController: NavHostController,
        dependenciesContainerBuilder: @Composable qk.a_2.() -> Unit,
        manualComposableCalls: jk.b_2,
    ) {
        f_2.f(
            destination.e(),
            this,
            destination,
            navController,
            dependenciesContainerBuilder,
            manualComposableCalls,
        )
    }

    /**
     * Builds a nested graph whose route is navGraph.a() and whose start is navGraph.f().a(); with
     * no animations found, every transition is null and navigation-compose falls back to the
     * enclosing host's transitions.
     */
    override fun NavGraphBuilder.b(navGraph: k_2, builder: NavGraphBuilder.() -> Unit) {

        // A missing key and a key mapped to null both give null here, and the safe calls below
        // treat the two cases alike.
        val animations = defaultAnimationsPerNestedNavGraph[navGraph]
        E_2.a(animations)

        navigation(
            startDestination = navGraph.f().a(),
            route = navGraph.a(),
            enterTransition = animations?.e()?.wrapEnterTransition(),
            exitTransition = animations?.f()?.wrapExitTransition(),
            popEnterTransition = animations?.g()?.wrapEnterTransition(),
            popExitTransition = animations?.h()?.wrapExitTransition(),
            builder = builder,
        )
    }

    /**
     * The root host's four transitions are read without null checks, so unlike nested graphs they
     * are always set.
     */
    @Composable
    override fun d(
        modifier: Modifier,
        route: String,
        startRoute: m_2,
        navController: NavHostController,
        builder: NavGraphBuilder.() -> Unit
    ) {
        val animationParams = defaultAnimationParams

        NavHost(
            navController = navController,
            startDestination = startRoute.a(),
            modifier = modifier,
            contentAlignment = navHostContentAlignment,
            route = route,
            enterTransition = animationParams.e().wrapEnterTransition(),
            exitTransition = animationParams.f().wrapExitTransition(),
            popEnterTransition = animationParams.g().wrapEnterTransition(),
            popExitTransition = animationParams.h().wrapExitTransition(),
            builder = builder
        )
    }

    @Composable
    override fun a(
        vararg navigators: Navigator<out NavDestination>,
    ): NavHostController {
        // rememberNavController keeps the same controller across recompositions and registers the
        // given navigators in addition to its default ones.
        return rememberNavController(*navigators)
    }

    /**
     * Fixed to DEFAULT for every instance.
     */
    override val type: l_2.a_2
        get() = l_2.a_2.DEFAULT

    /**
     * The returned lambda runs on each transition, passing the scope of that transition to the
     * receiver's a; this@wrapEnterTransition is the gk.a_2 receiver, while plain this inside the
     * lambda is the scope.
     */
    private fun gk.a_2.wrapEnterTransition(): (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition) {
        return {
            this@wrapEnterTransition.a(this)
        }
    }

    /**
     * Same deferral as wrapEnterTransition, but for gk.b_2 and exit transitions.
     */
    private fun gk.b_2.wrapExitTransition(): (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition) {
        return {
            this@wrapExitTransition.a(this)
        }
    }
}
