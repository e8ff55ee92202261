/*
 * Declares a String-to-Boolean function type and nests the singleton Provider that builds its
 * default.
 */
package app.forms;

import kotlin.jvm.functions.Function1;

/** A String check; the default one accepts every value. */
public interface Validator extends Function1<String, Boolean> {

    final class Provider {

        static final Provider INSTANCE = new Provider();

        public final Validator validator() {
            return val -> this.accepts(val);
        }

        private static final boolean accepts(String val) {
            return true;
        }

        private Provider() {}
    }

    /**
     * DEFAULT is the Provider, not a Validator; call DEFAULT.validator() to get the check that
     * accepts everything.
     */
    Provider DEFAULT = Provider.INSTANCE;

}
