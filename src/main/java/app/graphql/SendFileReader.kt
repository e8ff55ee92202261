/*
 * Turns the sendFile object of a SendFileMutation reply into SendFile by reading its type name and
 * its Message fragment.
 */
package app.graphql

import app.codec2.Message

object SendFileReader: Function1<com.apollographql.apollo.api.internal.ResponseReader, SendFileMutation.SendFile> {
    /**
     * Each !! throws NullPointerException when the reader returns null for that field.
     */
    override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): SendFileMutation.SendFile {
        return SendFileMutation.SendFile(
            reader.readString(SendFileMutation.SendFile.FIELDS[0])!!,
            SendFileMutation.SendFile.Fragments(reader.readFragment<Message>(SendFileMutation.SendFile.Fragments.FIELDS[0], MessageFragmentMapper)!!)
        )
    }
}
