/*
 * Wraps one no-argument callback, onRefresh.
 */
package payment.input

class RefreshAction(val onRefresh: () -> Unit)
