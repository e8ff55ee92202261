/*
 * Suspending contract that applies an update for a FlowSource through a one-argument block.
 */
package app.payu.flow;

import app.checkout5.FlowSource;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface ConfigUpdateService {
    Object applyUpdate(FlowSource flowSource, Function1 block, Continuation continuation);
}
