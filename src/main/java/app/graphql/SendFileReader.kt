package app.graphql

import app.codec2.Message

object SendFileReader: Function1<V5.n_2, SendFileMutation.SendFile> {
    /**
     * Type name and message fragment are both required; a null reader result throws.
     */
    override fun invoke(reader: V5.n_2): SendFileMutation.SendFile {
        return SendFileMutation.SendFile(
            reader.f(SendFileMutation.SendFile.FIELDS[0])!!,
            SendFileMutation.SendFile.Fragments(reader.i<Message>(SendFileMutation.SendFile.Fragments.FIELDS[0], MessageFragmentMapper)!!)
        )
    }
}
