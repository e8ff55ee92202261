/*
 * Keeps one process-wide ContextFactories in a static field, shared by every caller of INSTANCE.
 * setCurrent replaces it, and getCurrent returns null until the first set.
 */
package app.colors;

public final class DialogHolder {
    public static final DialogHolder INSTANCE = new DialogHolder();
    public static final int LIMIT = 8;
    private static ContextFactories current;

    private DialogHolder() {
    }

    public final ContextFactories getCurrent() {
        return current;
    }

    public final void setCurrent(ContextFactories contextFactories) {
        current = contextFactories;
    }
}
