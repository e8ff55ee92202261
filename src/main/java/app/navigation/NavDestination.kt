package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * A destination of the app's nav graphs; [T] is its navigation-arguments class (Unit when it has
 * none). [route] is the pattern with the argument placeholders, [baseRoute] the bare name.
 */
interface NavDestination<T> : DestinationSpec<T> {

    /**
     * The route with its argument placeholders, as registered in the graph.
     */
    val routePattern: String
        get() = route

    override fun argsFrom(savedStateHandle: SavedStateHandle): T =
        argsFrom(bundleOf(*savedStateHandle.keys().map { it to savedStateHandle.get<Any?>(it) }.toTypedArray()))

    /**
     * Fills each `{name}` placeholder of [route] with the same-named field of [navArgs], written by
     * that argument's nav type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(navArgs: T): Direction {
        var path = route
        arguments.forEach { arg ->
            val value = navArgs!!::class.java.getDeclaredField(arg.name).apply { isAccessible = true }.get(navArgs)
            val type = arg.argument.type as NavType<Any?>
            val str = if (type is DestinationsNavType<*>) (type as DestinationsNavType<Any?>).serializeValue(value) else type.serializeAsValue(value)
            path = path.replace("{${arg.name}}", str ?: "")
        }
        return Direction(path)
    }
}

/** A destination that takes navigation arguments. */
interface ArgsDestination<T> : NavDestination<T>

/** A full-screen destination that takes navigation arguments. */
interface ArgsScreenDestination<T> : ArgsDestination<T>

/** A destination that takes navigation arguments. */
interface AppNavDestination<T> : NavDestination<T>

/**
 * A destination with no arguments: the object itself is the [Direction] to it.
 */
interface NoArgsDestination : NavDestination<Unit>, DirectionDestinationSpec {
    override fun invoke(navArgs: Unit): Direction = this

    override fun argsFrom(bundle: Bundle?) = Unit

    override fun argsFrom(savedStateHandle: SavedStateHandle) = Unit

    override fun argsFrom(navBackStackEntry: NavBackStackEntry) = Unit
}

/** A full-screen destination with no arguments. */
interface NoArgsScreenDestination : NoArgsDestination

/** A destination with no arguments. */
interface ScreenDestination : NoArgsDestination

/**
 * A destination with no arguments named by [routeName]; with no placeholders its [routePattern]
 * is the bare name.
 */
interface NoArgsDestinationDefaults : NoArgsDestination {
    val routeName: String

    override val routePattern: String

    override val baseRoute: String
        get() = routeName

    override val route: String
        get() = routePattern
}
