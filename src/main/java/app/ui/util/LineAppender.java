/*
 * Declares an appender for labelled values and joined lines, with static helpers that fill in a
 * default separator before calling the appender's own methods.
 */
package app.ui.util;

public interface LineAppender {
    abstract class DefaultImpls {
        public static void label$default(LineAppender appender, String label, String value, String separator, int mask, Object handler) {
            // Any non-null handler aborts before defaulting or delegation.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: label");
            }
            // Mask bit 4 marks the separator as omitted: mask 4 with a null separator calls
            // label(label, value, ": ").
            if ((mask & 4) != 0) {
                separator = ": ";
            }
            appender.label(label, value, separator);
        }

        public static void line$default(LineAppender appender, String[] parts, String separator, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: line");
            }
            // Mask bit 2 marks the separator as omitted, so a single space replaces whatever was
            // passed.
            if ((mask & 2) != 0) {
                separator = " ";
            }
            appender.line(parts, separator);
        }
    }

    void label(String label, String value, String separator);

    void line(String[] parts, String separator);
}
