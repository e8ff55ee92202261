package app.flow

/**
 * Marks that no value has been seen yet.
 */
internal object NoValue
