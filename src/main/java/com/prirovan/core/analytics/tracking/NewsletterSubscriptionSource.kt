package com.prirovan.core.analytics.tracking

/**
 * Sources of a newsletter subscription with their lower-case values.
 */
enum class NewsletterSubscriptionSource(val value: String) {
    DASHBOARD("dashboard"),
    SETTINGS("settings")
}
