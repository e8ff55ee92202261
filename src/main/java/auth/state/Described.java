/*
 * Declares one accessor for an object's description text.
 */
package auth.state;

public interface Described {
    String getDescription();
}
