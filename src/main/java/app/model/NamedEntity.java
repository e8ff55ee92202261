/*
 * Extends timestamped entities with an accessor for a display name.
 */
package app.model;

public interface NamedEntity extends TimestampedEntity {
    String getDisplayName();
}
