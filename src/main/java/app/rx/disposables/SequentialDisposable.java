/*
 * A single AtomicReference slot whose methods delegate to DisposedSentinel. replace swaps in a new
 * Disposable without disposing the old one, and dispose closes the slot with the DISPOSED marker.
 */
package app.rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;

public final class SequentialDisposable extends AtomicReference implements Disposable {
    @Override
    public boolean isDisposed() {
        return DisposedSentinel.isDisposed((Disposable) get());
    }

    public boolean replace(Disposable next) {
        return DisposedSentinel.replace(this, next);
    }

    @Override
    public void dispose() {
        DisposedSentinel.disposeReference(this);
    }
}
