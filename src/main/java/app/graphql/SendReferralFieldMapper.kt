/*
 * Builds the sendReferral result: it reads __typename from index 0 of SendReferral.FIELDS, reads
 * the Message fragment with MessageExtractor, and wraps that in Fragments. SendReferralMutation's
 * responseFieldMapper calls it for the sendReferral object.
 */
package app.graphql

internal object SendReferralFieldMapper :
    Function1<com.apollographql.apollo.api.internal.ResponseReader, SendReferralMutation.SendReferral> {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader):
      SendReferralMutation.SendReferral {
    val `$fields`:kotlin.Array<com.apollographql.apollo.api.ResponseField> =
        SendReferralMutation.SendReferral.FIELDS
    val __typename:kotlin.String = reader.readString(`$fields`[0])!!
    // Throws at !! if the fragment reads as null.
    val message:app.codec2.Message = reader.readFragment<app.codec2.Message>(
        SendReferralMutation.SendReferral.Fragments.FIELDS[0],
        app.graphql.MessageExtractor)!!
    val fragments:SendReferralMutation.SendReferral.Fragments =
        SendReferralMutation.SendReferral.Fragments(message)
    return SendReferralMutation.SendReferral(__typename,fragments)
  }
}
