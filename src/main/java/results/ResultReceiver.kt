package results

import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * A result recipient seen only through the type of result it receives, whatever destination sends it.
 */
typealias ResultReceiver<R> = ResultRecipient<*, R>
