/*
 * Immutable holder of one flag, darkIcons; equals, hashCode and toString depend on that flag
 * alone, so any two instances with the same flag are equal.
 */
package app.ui.theme2;

public final class StatusBarIconsStyle {
    private final boolean darkIcons;

    public StatusBarIconsStyle(boolean darkIcons) {
        this.darkIcons = darkIcons;
    }

    public final boolean getDarkIcons() {
        return this.darkIcons;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or any other type fails instanceof and gives false.
        if (!(obj instanceof StatusBarIconsStyle)) {
            return false;
        }
        return this.darkIcons == ((StatusBarIconsStyle) obj).darkIcons;
    }

    public int hashCode() {
        return Boolean.hashCode(this.darkIcons);
    }

    public String toString() {
        return "StatusBarIconsStyle(darkIcons=" + this.darkIcons + ")";
    }
}
