/*
 * Declares three constants, FIREBASE, FACEBOOK and APPSFLYER, with no attached values.
 */
package com.prirovan.core.analytics

enum class CoreTrackerKey {
    FIREBASE,
    FACEBOOK,
    APPSFLYER;
}
