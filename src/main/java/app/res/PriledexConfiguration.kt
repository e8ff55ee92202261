/*
 * Holds the SDK's chat configuration as an immutable value that only the nested builder can
 * create. The setters collect fields one at a time, and build() refuses to produce a configuration
 * while the instance id, authentication type or chat host is unset; only the conversation referral
 * may stay null.
 */
package app.res

data class PriledexConfiguration private constructor(
    val instanceId: String,
    val conversationInitReferral: String?,
    val authenticationType: AuthenticationType,
    val chatHost: String?,
) {

    /**
     * Differs from the generated text only in putting instanceId in single quotes; every field is
     * printed.
     */
    override fun toString(): String =
        "PriledexConfiguration(instanceId='$instanceId', conversationInitReferral=$conversationInitReferral, " +
            "authenticationType=$authenticationType, chatHost=$chatHost)"

    class PriledexConfigurationBuilder() {
        private var instanceId: String? = null
        private var conversationInitReferral: String? = null
        private var authenticationType: AuthenticationType? = null
        private var chatHost: String? = null

        /**
         * Setters return Unit, so calls cannot be chained, and passing null clears a value set
         * earlier.
         */
        fun setInstanceId(instanceId: String?) {
            this.instanceId = instanceId
        }

        fun setConversationInitReferral(conversationInitReferral: String?) {
            this.conversationInitReferral = conversationInitReferral
        }
        fun setAuthenticationType(authenticationType: AuthenticationType?) {
            this.authenticationType = authenticationType
        }

        fun setChatHost(chatHost: String?) {
            this.chatHost = chatHost
        }

        /**
         * Each call makes a new configuration from the current fields, so the builder can be
         * reused; checks run in argument order, so with nothing set the error names instanceId.
         */
        fun build() = PriledexConfiguration(
            instanceId = instanceId ?: throw IllegalStateException("instanceId not set!"),
            conversationInitReferral = conversationInitReferral,
            authenticationType = authenticationType ?: throw IllegalStateException("authenticationType not set!"),
            chatHost = chatHost ?: throw IllegalStateException("chatHost not set!")
        )
    }
}
