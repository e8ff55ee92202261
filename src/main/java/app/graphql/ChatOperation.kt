package app.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The parse and composeRequestBody overloads of Apollo's Operation that the chat's operations leave
 * out: the client composes each request with composeRequestBody(autoPersistQueries,
 * withQueryDocument, scalarTypeAdapters) and reads each response through responseFieldMapper. They
 * stand here once, as Apollo's code generator writes them.
 */
interface ChatOperation<D : Operation.Data, T, V : Operation.Variables> : Operation<D, T, V> {
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<T> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<T> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<T> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<T> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)
}

interface ChatMutation<D : Operation.Data, T, V : Operation.Variables> : Mutation<D, T, V>, ChatOperation<D, T, V>

interface ChatQuery<D : Operation.Data, T, V : Operation.Variables> : Query<D, T, V>, ChatOperation<D, T, V>

interface ChatSubscription<D : Operation.Data, T, V : Operation.Variables> : Subscription<D, T, V>, ChatOperation<D, T, V>

/**
 * Response data of a chat operation. The client keeps no normalized cache, so no data is ever
 * written back through a marshaller.
 */
interface ChatData : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller =
        throw UnsupportedOperationException("chat responses are not written back to a cache")
}
