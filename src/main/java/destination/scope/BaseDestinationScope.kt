/*
 * Provides the common parts of a destination's content scope. These are typed arguments parsed
 * from the back stack entry, a navigator tied to the controller and that entry, and a dependency
 * resolver that the builder given by each subclass fills during composition. Subclasses provide
 * only the destination, entry, controller and builder.
 */
package destination.scope

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import destination.core.DependenciesContainerBuilder
import destination.core.DestinationsNavigator
import destination.core.DestinationsNavigatorImpl
import destination.core.ScopeProvider
import destination.core.ScopeResolver
import destination.spec.DestinationSpec
import navigation.NavBackStackEntry
import navigation.NavController

abstract class BaseDestinationScope<T : Any> : ContentScope<T> {

    /**
     * Parses the arguments once, on the first read of resolvedValue. NONE skips synchronization,
     * so that first read should come from a single thread.
     */
    private val lazyValue =
        lazy(LazyThreadSafetyMode.NONE) { destination.argsFrom(navBackStackEntry.arguments()) }
    override val resolvedValue: T
        get() = lazyValue.value

    override fun createArgs(): DestinationsNavigator =
        DestinationsNavigatorImpl(navController, navBackStackEntry)

    @Composable
    override fun buildDependencies(): ScopeProvider {
        // Keyed on the back stack entry, so the resolver survives recomposition and is rebuilt
        // only when the entry changes.
        val dependencies = remember(navBackStackEntry) { ScopeResolver(this) }
        dependenciesContainerBuilder.invoke(dependencies)
        return dependencies
    }

    abstract val dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<*>.() -> Unit


    class FixedDestinationScope<T : Any>(
        override val destination: DestinationSpec<T>,
        override val navBackStackEntry: NavBackStackEntry,
        override val navController: NavController,
        override val dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<*>.() -> Unit,
    ) : BaseDestinationScope<T>()

}
