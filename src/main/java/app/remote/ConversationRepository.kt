package app.remote

import app.coroutines2.DispatcherProvider
import app.message.Message
import app.message.Metadata
import app.message.MimeType
import rest.FileRestService
import app.apollo.flow.toFlow
import app.message.MessagesPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext
import mapper.ApolloObjectsMapper
import app.source.AuthenticatedApolloClientProvider
import repository.ConversationSource
import request.ApolloRequestFactory
import java.io.File

/**
 * Implements ConversationSource by building requests with apolloRequestFactory, running them on
 * the client held by authenticatedApolloClientProvider and, where a value is returned, converting
 * the response with apolloObjectsMapper. Every suspending method except fetchMessages switches to
 * the dispatcher from getIo.
 */
class ConversationRepository(
    private val authenticatedApolloClientProvider: AuthenticatedApolloClientProvider,
    private val apolloRequestFactory: ApolloRequestFactory,
    private val fileRestService: FileRestService,
    private val apolloObjectsMapper: ApolloObjectsMapper,
    private val dispatchersProvider: DispatcherProvider,
): ConversationSource {

    override suspend fun uploadFile(
        clientFileId: MimeType,
        file: File,
        instanceId: String,
        conversationId: String,
        token: String
    ): Message =
        withContext(dispatchersProvider.getIo()) {
            // The REST upload must finish first, because its fileId is what the send-file mutation
            // refers to. If upload throws, no mutation is sent.
            val uploaded = fileRestService.upload(
                clientFileId,
                file,
                instanceId,
                conversationId,
                token
            )
            val mutation = apolloRequestFactory.sendFile(conversationId, uploaded.fileId)
            // The client is read from the provider on each call rather than kept in a field.
            val response =
                authenticatedApolloClientProvider.client.await(mutation)

            // This is the last expression of the withContext block, so the mapped Message becomes
            // the return value of uploadFile.
            apolloObjectsMapper.toSendFileResult(response)
        }

    override suspend fun fetchList(
        conversationId: String,
        metadata: Metadata
    ) {
        // The mutation response is awaited and then discarded, so fetchList returns Unit. A caller
        // only learns of failure through an exception from await.
        withContext(dispatchersProvider.getIo()) {
            val mutation = apolloRequestFactory.metadataMutation(
                conversationId,
                metadata
            )
            authenticatedApolloClientProvider.client.await(mutation)
        }
    }

    /**
     * The subscription request is built as soon as observeConversation is called. flowOn moves the
     * upstream work, both the subscription flow and the toMessage mapping, onto the IO dispatcher,
     * while collectors keep their own context. mapNotNull drops every event for which toMessage
     * returns null.
     */
    override fun observeConversation(
        conversationId: String
    ): Flow<Message> =
        authenticatedApolloClientProvider.client
            .subscribe(
                apolloRequestFactory.newMessageSubscription(
                    conversationId
                )
            )
            .toFlow()
            .mapNotNull(apolloObjectsMapper::toMessage)
            .flowOn(dispatchersProvider.getIo())

    override suspend fun getDetails(
        conversationId: String,
        entryId: String
    ) {
        withContext(dispatchersProvider.getIo()) {
            val mutation = apolloRequestFactory.updatePreview(
                conversationId, entryId
            )

            // The updatePreview response is awaited but not mapped.
            authenticatedApolloClientProvider.client.await(mutation)
        }
    }

    override suspend fun fetchEntries(
        conversationId: String,
        referralId: String
    ): Message =
        withContext(dispatchersProvider.getIo()) {
            // The sendButton response is mapped with toDetails, and that Message is what
            // fetchEntries returns.
            apolloObjectsMapper.toDetails(
                authenticatedApolloClientProvider.client
                    .await(
                        apolloRequestFactory.sendButton(
                            conversationId,
                            referralId
                        )
                    )
            )
        }

    override suspend fun setFlag(
        isSeen: Boolean,
        conversationId: String
    ) {
        withContext(dispatchersProvider.getIo()) {
            // isSeen chooses between two separate mutations instead of being sent as a value. For
            // example, setFlag(true, "c1") awaits setFlagOn("c1"), and setFlag(false, "c1") awaits
            // setFlagOff("c1").
            authenticatedApolloClientProvider.client
                .await(
                    if (isSeen) {
                        apolloRequestFactory.setFlagOn(conversationId)
                    } else {
                        apolloRequestFactory.setFlagOff(conversationId)
                    }
                )
        }
    }

    override suspend fun deleteItem(
        conversationId: String,
        referralId: String
    ) {
        withContext(dispatchersProvider.getIo()) {
            // Sends the sendReferral mutation for the pair of IDs and ignores the response.
            authenticatedApolloClientProvider.client
                .await(
                    apolloRequestFactory.sendReferral(
                        conversationId,
                        referralId
                    )
                )
        }
    }

    override suspend fun fetchMessages(
        clientText: String,
        offset: String
    ): Message {
        // Runs on the caller's context; the dispatcher is only looked up
        dispatchersProvider.getIo()
        // clientText and offset go straight into sendText, and the response is mapped with
        // toSendTextResult.
        return apolloObjectsMapper.toSendTextResult(
            authenticatedApolloClientProvider.client.await(
                apolloRequestFactory.sendText(clientText, offset)
            )
        )
    }

    override suspend fun getMessage(
        instanceId: String,
        fileId: Long
    ): MessagesPage =
        withContext(dispatchersProvider.getIo()) {
            val mutation = apolloRequestFactory.messagesQuery(
                instanceId,
                fileId
            )

            // This method uses awaitQuery where the others use await, and the response is mapped
            // into a MessagesPage.
            authenticatedApolloClientProvider.client
                .awaitQuery(mutation)
                .let {apolloObjectsMapper.toMessagesPage(it)}

        }

    override suspend fun markRead(
        instanceId: String,
        fileId: Long
    ) {
        withContext(dispatchersProvider.getIo()) {
            // readMutation is keyed by instanceId and fileId, and its response is dropped.
            authenticatedApolloClientProvider.client
                .await(
                    apolloRequestFactory.readMutation(
                        instanceId, fileId
                    )
                )
        }
    }


    override suspend fun sendRequest(
        instanceId: String,
        messageId: Long
    ) {
        withContext(dispatchersProvider.getIo()) {
            // This follows the same pattern as markRead but sends deliveredMutation with
            // messageId, and its response is also dropped.
            authenticatedApolloClientProvider.client
                .await(
                    apolloRequestFactory.deliveredMutation(
                        instanceId, messageId
                    )
                )
        }
    }
}
