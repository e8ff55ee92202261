package app.forms;

/**
 * Resolves a single key to its LookupResult.
 */
public interface Lookup {

    LookupResult lookup(String key);
}
