/*
 * Adds a boxed Long timestamp to FlowSource, so null is allowed.
 */
package app.model;

import app.checkout5.FlowSource;

public interface TimestampedEntity extends FlowSource {
    Long getTimestamp();
    void setTimestamp(Long timestamp);
}
