/*
 * Lists third-party apps, each paired with its Android package name; the constants only store
 * these names and carry no other logic.
 */
package com.prirovan.core.analytics

enum class APPS(
    val packageName: String,
) {
    GMAIL("com.google.android.gm"),
    MESSENGER("com.facebook.orca"),
    DISCORD("com.discord"),
    PINTEREST("com.pinterest"),
    SIGNAL("org.thoughtcrime.securesms"),
    SNAPCHAT("com.snapchat.android"),
    TEAMS("com.microsoft.teams"),
    TELEGRAM("org.telegram.messenger"),
    TUMBLR("com.tumblr"),
    VIBER("com.viber.voip"),
    WHATSAPP("com.whatsapp"),
    FACEBOOK("com.facebook.katana"),
    TWITTER("com.twitter.android"),
}
