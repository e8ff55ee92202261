// Stand-in for the in-app chat SDK's entry object (app/res/PriledexSdk.kt and the SDK behind it, held
// out: an outside SDK talking GraphQL to its own chat server). Called members only: the chat screen's
// fragment is a plain one saying the chat is not connected; sent metadata is kept in `lastMetadata`.
package app.res

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

object PriledexSdk {

    /** The last metadata handed to [sendMetadata]. */
    @Volatile
    var lastMetadata: PriledexMetadata? = null
        private set

    fun createChatFragment(): Fragment = StandInChatFragment()

    fun sendMetadata(metadata: PriledexMetadata) {
        lastMetadata = metadata
    }

    class StandInChatFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply {
                text = "priledex_chat_header"
                gravity = Gravity.CENTER
            }
    }
}

/**
 * Chat metadata built as the SDK's builder does: `c` sets the locale tag, `b` the custom parameters.
 */
class PriledexMetadata(init: PriledexMetadata.() -> Unit) {
    var localeTag: String? = null
        private set
    var customParams: Map<String, String> = emptyMap()
        private set

    init {
        init()
    }

    fun c(localeTag: String) {
        this.localeTag = localeTag
    }

    fun b(customParams: Map<String, String>) {
        this.customParams = customParams
    }
}
