/*
 * Marker interface that adds nothing to OrderSnapshot; implementors must satisfy OrderSnapshot
 * alone.
 */
package app.common;

import app.checkout5.OrderSnapshot;

public interface ExtendedCallback extends OrderSnapshot {
}
