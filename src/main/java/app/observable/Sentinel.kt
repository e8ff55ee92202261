/*
 * Declares a single-instance marker object with no members.
 */
package app.observable

internal object Sentinel
