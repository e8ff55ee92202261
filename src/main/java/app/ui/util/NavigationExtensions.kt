package app.ui.util

import androidx.compose.runtime.Composable
import h4.B_2
import h4.I_2
import h4.n_2
import qk.f_2
import rk.a_2
import rk.e_2
import tk.b_2
import tk.m_2

/**
 * The default emptyAction does nothing, so false and cancelled results are ignored unless one is
 * supplied.
 */
@Composable
fun e_2.handleBooleanNavResult(
    onResult: () -> Unit,
    emptyAction: () -> Unit = ::emptyActionBoolean
) = a { result: a_2 ->
    onBooleanNavResult(onResult, emptyAction, result)
}

private fun emptyActionBoolean() = Unit

/**
 * A success payload that is not a Boolean makes the cast throw. Only true reaches onResult.
 */
private fun onBooleanNavResult(
    onResult: () -> Unit,
    emptyAction: () -> Unit,
    result: a_2
) {
    // A cancelled result counts as false
    val value = when (result) {
        is a_2.a_3 -> false
        is a_2.b_2 -> result.a() as Boolean
    }
    when (value) {
        true -> onResult()
        false -> emptyAction()
    }
}

@Composable
fun e_2.handleNavResult(
    onResult: (Any) -> Unit,
    emptyAction: () -> Unit = ::emptyActionNav
) = a { result: a_2 ->
    onNavResult(onResult, emptyAction, result)
}

private fun onNavResult(
    onResult: (Any) -> Unit,
    emptyAction: () -> Unit,
    result: a_2
) {
    // onResult receives the payload without conversion, and every other result goes to
    // emptyAction.
    when (result) {
        is a_2.b_2 -> onResult(result.a())
        else -> emptyAction()
    }
}

private fun emptyActionNav() = Unit

fun n_2.navigateWithPopUpTo(
    route: String,
    currentScreen: m_2? = null,
    popUpTo: b_2
) {
    if (currentScreen != null && !f_2.a(this, currentScreen)) {
        f_2.d(this, currentScreen, true, false)
    }
    b0(
        route,
        { configureNavigation(popUpTo, this) }
    )
}

private fun configureNavigation(
    popUpState: b_2,
    navigate: B_2
) {
    f_2.e(navigate, popUpState, ::configurePopUpTo)
    navigate.f(true)
    navigate.i(true)
}

private fun configurePopUpTo(popUpTo: I_2) {
    popUpTo.c(true)
}
