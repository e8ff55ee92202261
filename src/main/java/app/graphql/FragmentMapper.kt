/*
 * Used by SendButtonMutation.ResponseParser to build a SendButton: it reads __typename through
 * SendButton.FIELDS[0], then hands the fragment to MessageMapper. Both reads use !!, so a null
 * value throws NullPointerException.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

// Reads the sendButton object together with its Message fragment
object FragmentMapper : (ResponseReader) -> SendButtonMutation.SendButton {
    override fun invoke(reader: ResponseReader): SendButtonMutation.SendButton {
        val sendButtonMutation_SendButton =

            SendButtonMutation.SendButton(
                reader.readString(SendButtonMutation.SendButton.FIELDS[0])!!,
                SendButtonMutation.SendButton.Fragments(
                    reader.readFragment(SendButtonMutation.SendButton.Fragments.FIELDS[0], MessageMapper)!!
                )
            )

        return sendButtonMutation_SendButton
    }
}
