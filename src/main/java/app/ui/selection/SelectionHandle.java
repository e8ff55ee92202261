/*
 * An interface offering a modifier, an active flag, dragBy with an offset, source and block, and
 * awaitDrag, which takes a continuation argument.
 */
package app.ui.selection;

import androidx.compose.ui.e_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface SelectionHandle {
    e_2 getModifier();

    boolean isActive();

    long dragBy(long offset, int source, Function1 block);

    Object awaitDrag(long offset, Function2 block, kotlin.coroutines.d_2 continuation);
}
