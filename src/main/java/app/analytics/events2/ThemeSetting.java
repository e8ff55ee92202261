/*
 * Lists four theme choices, dark or light, each taken from either phone settings or app settings.
 * Every constant carries the display string returned by getValue, and ENTRIES caches the
 * constants.
 */
package app.analytics.events2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

enum ThemeSetting {
    DARK_PHONE("dark - phone_settings"),
    DARK_APP("dark - app_settings"),
    LIGHT_PHONE("light - phone_settings"),
    LIGHT_APP("light - app_settings");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    ThemeSetting(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
