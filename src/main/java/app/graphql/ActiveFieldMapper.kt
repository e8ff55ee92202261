/*
 * Turns the active field of a response into ActiveMutation.Active, reading fields by their index
 * in Active.FIELDS.
 */
package app.graphql

import app.graphql.type.PayloadType

internal object ActiveFieldMapper :
    Function1<com.apollographql.apollo.api.internal.ResponseReader, ActiveMutation.Active> {
  override fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): ActiveMutation.Active {
    val `$fields`:kotlin.Array<com.apollographql.apollo.api.ResponseField> =
        ActiveMutation.Active.FIELDS
    val __typename:kotlin.String = reader.readString(`$fields`[0])!!
    // A null errors list stays null and unmatched strings become UNKNOWN__, but a null element
    // inside the list throws at item!!.
    val errors: kotlin.collections.List<PayloadType?>? =
        reader.readList<PayloadType>(`$fields`[1],
            app.graphql.UnknownAwareEnumMapper)?.map{ item -> item!!} 
    return ActiveMutation.Active(__typename,errors)
  }
}
