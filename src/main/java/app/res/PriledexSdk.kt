/*
 * Acts as the single entry point of the SDK. initialize() builds the shared dependencies once, and
 * the other public methods, except handleSdkError, first pass checkInitialized(). setConfiguration
 * and setStrings map caller input through the configuration mapper into stores, and
 * setConfiguration also resets four bundled services. sendMetadata maps the metadata, starts the
 * session and sends with the store's token, running the caller's callbacks on the main dispatcher.
 */
package app.res

import android.app.Application
import androidx.fragment.app.Fragment
import app.chat.ChatFragment
import app.flow.MetadataSender
import app.flow.launchWithCallbacks
import app.errors.MissingMetadataException
import app.graphql.type.ErrorCode
import app.strings.StringsProvider
import app.message.SdkError
import app.di.SdkDependencies
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.withContext

object PriledexSdk {

    /**
     * Set only after dependencies is built; initialize() is synchronized, so only the first
     * successful call builds dependencies, even with concurrent callers.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Reading this before initialize() throws UninitializedPropertyAccessException, which
     * checkInitialized() guards against.
     */
    lateinit var dependencies: SdkDependencies

    /**
     * Lazy, so dependencies is first read inside sendMetadata, after checkInitialized() has
     * passed.
     */
    private val metadataSender by lazy { MetadataSender(dependencies.dispatchers().io) }

    val metadata: PriledexMetadata?
        get() = null

    private fun checkInitialized() {
        if (initialized.get()) return
        throw Exception("Priledex sdk not initialized! Add Priledex.initialize() method to Application's onCreate() method.")
    }

    @Synchronized
    internal fun initialize(application: Application) {
        if (initialized.get()) {
            SdkLogger.warn("sdk already initialized")
            return
        }
        // If the SdkDependencies constructor throws, the flag stays false and a later call can try
        // again.
        dependencies = SdkDependencies(application)
        initialized.set(true)
        SdkLogger.info("initialize() success")
    }

    internal fun createChatFragment(): Fragment {
        checkInitialized()
        return ChatFragment()
    }

    fun setConfiguration(configuration: PriledexConfiguration) {
        checkInitialized()
        // Mapping runs before anything is stored, so a mapper exception leaves the previous
        // configuration in place.
        val mappedConfiguration = dependencies.configurationMapper.map(configuration)
        with(dependencies.configurationStore) { holder.set(mappedConfiguration) }
        // The resets happen after the store holds the new configuration, on every call, even for
        // an unchanged configuration.
        with(dependencies.serviceBundle) {
            // The this. is needed: a bare configuration would resolve to the method parameter,
            // which shadows the bundle's property.
            this.configuration.reset()
            strings.reset()
            metadata.reset()
            connection.reset()
        }
        SdkLogger.info("setConfiguration() success")
    }

    fun sendMetadata(
        metadata: PriledexMetadata,
        onError: ((Throwable) -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
    ) {
        checkInitialized()
        // On failure the cause is logged, then the optional onError runs on the main dispatcher.
        metadataSender.launchWithCallbacks(
            onError = { cause: Throwable ->
                SdkLogger.error("sendMetadata() error", cause)
                SdkLogger.debug("sendMetadata() error", cause)
                withContext(dependencies.dispatchers().main) { onError?.invoke(cause) }
            }
        ) {
            // Mapping comes first, so metadata that fails to map never starts a session.
            val mappedMetadata = dependencies.configurationMapper.mapMetadata(metadata)
            // The metadata belongs to the chat user's conversation, which the session's sign-in gives.
            dependencies.startSession()
            with(dependencies.metadataStore) {
                // A missing token throws MissingMetadataException before anything is sent.
                val token = tokenProvider.token() ?: throw MissingMetadataException()
                sender.send(token, mappedMetadata)
            }
            SdkLogger.info("sendMetadata() success")
            withContext(dependencies.dispatchers().main) { onSuccess?.invoke() }
        }
    }

    /**
     * Unlike setConfiguration, no services are reset; only the strings store's holder changes.
     */
    fun setStrings(strings: StringsProvider) {
        checkInitialized()
        val mappedStrings = dependencies.configurationMapper.mapStrings(strings)
        with(dependencies.stringsStore) {
            holder.set(mappedStrings)
        }
        SdkLogger.info("setStrings() success")
    }

    fun handleSdkError(sdkError: SdkError) {
        val error = when (sdkError) {
            SdkError.MISSING_IDENTITY -> ErrorCode.UNKNOWN__
        }
    }
}
