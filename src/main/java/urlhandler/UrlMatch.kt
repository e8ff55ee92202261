package urlhandler

/**
 * What a payment web view recognised in a URL it was about to load.
 */
interface UrlMatch
