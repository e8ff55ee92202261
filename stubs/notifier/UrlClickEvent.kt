package notifier

import app.message.MessageSource

/**
 * Stand-in for the chat SDK core's link click event (the SDK's core is not published): the link tapped in the
 * chat and where it was shown.
 */
internal class UrlClickEvent(val url: String, val source: MessageSource)
