package app.di

import android.app.Application
import app.coroutines2.DefaultDispatcherProvider
import app.coroutines2.DispatcherProvider
import app.datasource.SessionDataLocalDataSource
import app.download.AndroidDownloader
import app.download.SubscriptionManager
import app.download.UserStatusManager
import app.message.Metadata
import app.network.AuthenticatedClientProvider
import app.network.NotAuthenticatedClientProvider
import app.remote.ChatSessionRepository
import app.remote.ConversationRepository
import app.remote.CredentialsRepository
import datasource.CredentialsLocalDataSource
import app.res.PriledexConfiguration
import app.res.PriledexMetadata
import app.res.PriledexSdkImageLoader
import app.strings.StringsProvider
import app.url.UrlClickNotifier
import app.ui.progress.PaintUtils
import app.util.NetworkUtils
import colors.ColorsProvider
import mapper.ApolloObjectsMapper
import network.NetworkConnectivityMonitor
import network.StoragePermissionChecker
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import repository.SessionDataRepository
import request.ApolloRequestFactory
import rest.FileRestService

/**
 * The chat SDK's container, built once by PriledexSdk.initialize: the chat session, the Apollo
 * client provider, the conversation repository and the managers over it, and the stores the SDK's
 * public calls (setConfiguration, sendMetadata, setStrings) write to.
 */
class SdkDependencies(application: Application) {

    private val dispatchersProvider: DispatcherProvider = DefaultDispatcherProvider()

    fun dispatchers(): DispatcherProvider = dispatchersProvider

    val sessionDataSource = SessionDataLocalDataSource()

    /** The signed-in chat user and conversation, set when the chat session starts. */
    val sessionData = SessionData()

    // The sign-in's token is the bearer token the chat server knows the user by.
    private val authenticatedClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request()
            val token = sessionData.token
            chain.proceed(
                if (token == null) request
                else request.newBuilder().header("Authorization", "Bearer $token").build()
            )
        }
        .build()

    private val notAuthenticatedApolloClientProvider =
        NotAuthenticatedClientProvider(OkHttpClient(), sessionDataSource, NetworkUtils())

    val credentialsStore = CredentialsRepository(CredentialsLocalDataSource())

    val chatSessionRepository = ChatSessionRepository(
        notAuthenticatedApolloClientProvider,
        ApolloRequestFactory(),
        ApolloObjectsMapper(),
        credentialsStore,
        sessionDataSource,
        dispatchersProvider,
    )

    private val sessionLock = Mutex()

    /**
     * Signs the chat user in once per configuration, which gives the session its user and
     * conversation; a caller arriving while a sign-in runs waits for it.
     */
    suspend fun startSession() = sessionLock.withLock {
        if (sessionData.conversationId != null) return@withLock
        val credentials = chatSessionRepository.signIn()
        val token = credentials.token ?: return@withLock
        sessionData.token = token
        sessionData.chatUserId = credentials.userId
        sessionData.conversationId = chatSessionRepository.conversationId(token)
    }

    internal val authenticatedApolloClientProvider =
        AuthenticatedClientProvider(authenticatedClient, authenticatedClient, sessionDataSource, NetworkUtils())

    val conversationRepository = ConversationRepository(
        authenticatedApolloClientProvider,
        ApolloRequestFactory(),
        FileRestService(authenticatedClient, sessionDataSource),
        ApolloObjectsMapper(),
        dispatchersProvider,
    )

    val networkMonitor = NetworkConnectivityMonitor(application)

    val subscriptionManager = SubscriptionManager(
        sessionData,
        conversationRepository,
        networkMonitor,
        authenticatedApolloClientProvider,
        dispatchersProvider,
    )

    internal val userStatusManager = UserStatusManager(conversationRepository, sessionData, dispatchersProvider)

    /** Chat files to the device's downloads (one without a name is named after the app). */
    internal val downloader = AndroidDownloader(
        application,
        StoragePermissionChecker(application),
        object : StringsProvider {
            override fun appName() = strings?.appName() ?: application.applicationInfo.loadLabel(application.packageManager).toString()
        },
        networkMonitor,
        dispatchersProvider,
    )

    /** The chat views' colours. */
    val colorsProvider = ColorsProvider(application)

    /** The chat views' texts. */
    val stringsProvider = provider.StringsProvider(application)

    /** Where a link tapped in the chat's texts goes. */
    internal val urlClickNotifier = UrlClickNotifier(application)

    /** The chat views' gradient paints. */
    val paintUtils = PaintUtils()

    /** The chat views' images. */
    val imageLoader = PriledexSdkImageLoader()

    val configurationMapper = ConfigurationMapper()

    val configurationStore = Store<SessionDataLocalDataSource.SdkConfiguration> { sessionDataSource.sdkConfiguration = it }

    @Volatile
    var strings: StringsProvider? = null
        private set

    val stringsStore = Store<StringsProvider> { strings = it }

    val metadataStore = MetadataStore(
        tokenProvider = TokenProvider { sessionData.sessionId() },
        sender = MetadataSenderService { conversationId, metadata ->
            conversationRepository.fetchList(conversationId, metadata)
        },
    )

    /** What a new configuration restarts: the client, the strings, the metadata and the connection. */
    val serviceBundle = ServiceBundle(
        configuration = Resettable {
            authenticatedApolloClientProvider.clear()
            notAuthenticatedApolloClientProvider.clear()
            sessionData.clear()
        },
        strings = Resettable { strings = null },
        metadata = Resettable { },
        connection = Resettable { subscriptionManager.reset() },
    )

    class SessionData : SessionDataRepository {
        @Volatile
        var chatUserId: String? = null

        @Volatile
        var conversationId: String? = null

        /** The sign-in's token, sent as the bearer token of the chat's calls. */
        @Volatile
        var token: String? = null

        fun clear() {
            chatUserId = null
            conversationId = null
            token = null
        }

        override fun getUserId(): String? = chatUserId

        override fun sessionId(): String? = conversationId
    }

    /** Maps the public configuration, metadata and strings to the forms the SDK uses. */
    class ConfigurationMapper {
        fun map(configuration: PriledexConfiguration) = SessionDataLocalDataSource.SdkConfiguration(
            instanceId = configuration.instanceId,
            apiUrl = configuration.chatHost.orEmpty(),
            conversationInitReferral = configuration.conversationInitReferral,
        )

        fun mapMetadata(metadata: PriledexMetadata) = Metadata(
            firstName = null,
            lastName = null,
            name = null,
            locale = metadata.localeTag,
            timeZone = null,
            phoneNumber = null,
            email = null,
            extraParams = HashMap<String?, Any?>(metadata.customParams),
        )

        fun mapStrings(strings: StringsProvider): StringsProvider = strings
    }

    class Store<T>(private val onSet: (T) -> Unit) {
        val holder = Holder()

        inner class Holder {
            fun set(value: T) = onSet(value)
        }
    }

    fun interface TokenProvider {
        fun token(): String?
    }

    fun interface MetadataSenderService {
        suspend fun send(token: String, metadata: Metadata)
    }

    class MetadataStore(val tokenProvider: TokenProvider, val sender: MetadataSenderService)

    fun interface Resettable {
        fun reset()
    }

    class ServiceBundle(
        val configuration: Resettable,
        val strings: Resettable,
        val metadata: Resettable,
        val connection: Resettable,
    )
}
