// Stand-in for the customer-tracking SDK's event builder (package `bo` of that SDK), which no registry
// serves here. Nothing leaves the device: send() keeps the built record as `lastSent`, where a test can
// read it. Member names are those the app calls (customer/tracking/CustomerTracker).
package bo

class SdkConfig private constructor(val values: Map<String, Any?>) {

    class Builder {
        private val values = linkedMapOf<String, Any?>()

        fun put(key: String, value: Any?): Builder = apply { values[key] = value }

        fun putExtra(key: String, value: Any?): Builder = apply { values["extra.$key"] = value }

        fun setPrefix(prefix: String): Builder = apply { values["prefix"] = prefix }

        fun setValue(value: String): Builder = apply { values["value"] = value }

        fun send() {
            lastSent = SdkConfig(values.toMap())
        }
    }

    companion object {
        @Volatile
        var lastSent: SdkConfig? = null
            private set
    }
}
