/*
 * Builds the sendText result from a response reader. It reads the __typename string, then reads
 * the Message fragment through MessageFieldMapper and wraps it in SendText.Fragments.
 */
package app.graphql

import app.graphql.SendTextMutation.SendText

object SendTextFieldMapper : Function1<com.apollographql.apollo.api.internal.ResponseReader, SendText> {
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): SendText {
        val field = SendText.RESPONSE_FIELDS[0]
        val field1 = field

        val field2 = SendText.Fragments.RESPONSE_FIELDS[0]
        val field3 = field2


        val reader0 = reader
        // Both reads are forced non-null, so a missing __typename or a missing fragment throws a
        // NullPointerException instead of giving a partial object.
        return SendText(
            __typename = reader0.readString(field1)!!,
            fragments = reader0.readFragment(field3, MessageFieldMapper)!!
                .let { t -> SendText.Fragments(t) }
        )
    }
}
