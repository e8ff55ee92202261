package app.collections

import app.content.text.TextContent
import app.model.MessageHolder

/**
 * The content as [TextContent], or [TextContent.EMPTY] when it is of another type.
 */
internal val MessageHolder.contentOrDefault: TextContent
    get() {
        // A null content also yields TextContent.EMPTY, since as? gives null for it.
        return content as? TextContent ?: TextContent.EMPTY
    }
