/*
 * Provides a destination scope that also forwards every AnimatedVisibilityScope member to the
 * instance passed in, while arguments, navigator and dependencies come from BaseDestinationScope.
 */
package destination.scope

import androidx.compose.runtime.Composable
import animation.AnimatedVisibilityScope
import destination.core.DependenciesContainerBuilder
import destination.spec.DestinationSpec
import navigation.NavBackStackEntry
import navigation.NavController

class DestinationScope<T : Any>(
    override val destination: DestinationSpec<T>,
    override val navBackStackEntry: NavBackStackEntry,
    override val navController: NavController,
    animatedVisibilityScope: AnimatedVisibilityScope,
    override val dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<*>.() -> Unit,
) : BaseDestinationScope<T>(), ContentScope<T>, AnimatedVisibilityScope by animatedVisibilityScope
