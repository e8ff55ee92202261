/*
 * Holds a StateFlow of state, with suspending add, remove and refresh operations on TrackingSource
 * items and the continuation passed last.
 */
package state.flow;

import app.tracking.TrackingSource;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface StateSource {
   Object addItem(TrackingSource item, Continuation continuation);

   StateFlow getState();

   Object refresh(Continuation continuation);

   Object removeItem(TrackingSource item, Continuation continuation);
}
