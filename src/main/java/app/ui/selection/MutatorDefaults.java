/*
 * Holds one E0_2, created at class load by o1.u_2.c with MutatorStateInitializer, and returns it
 * from every getDefaultMutex call.
 */
package app.ui.selection;

import o1.E0_2;

public abstract class MutatorDefaults {

    private static final E0_2 defaultMutex = o1.u_2.c(null, MutatorStateInitializer.instance, 1, null);

    public static final E0_2 getDefaultMutex() {
        return defaultMutex;
    }
}
