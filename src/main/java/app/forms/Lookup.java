package app.forms;

/**
 * Resolves a single key to its FieldRule.
 */
public interface Lookup {

    FieldRule lookup(String key);
}
