/*
 * A CancellationException with a fixed message whose fillInStackTrace sets an empty stack trace
 * and returns itself. Creating one therefore skips capturing the stack.
 */
package app.ui.selection;

import java.util.concurrent.CancellationException;

final class MutationInterruptedException extends CancellationException {
    public MutationInterruptedException() {
        super("Mutation interrupted");
    }

    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
