/*
 * Uses the single DISPOSED constant as a marker stored in an AtomicReference to say the slot is
 * closed for good. disposeReference swaps in the marker and disposes the previous value, and
 * replace swaps values without disposing the old one. replace disposes the incoming value once the
 * marker is present, and setOnce accepts only the first value.
 */
package app.rx.disposables;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;

import java.util.Objects;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public enum DisposedSentinel implements Disposable {
    DISPOSED;

    public static boolean disposeReference(AtomicReference reference) {
        Disposable disposable;
        Disposable disposable2 = (Disposable) reference.get();
        DisposedSentinel disposedSentinel = DISPOSED;
        // The plain get avoids a write when the slot is already closed; getAndSet then lets only
        // one caller receive the previous value and dispose it.
        if (disposable2 == disposedSentinel || (disposable = (Disposable) reference.getAndSet(disposedSentinel)) == disposedSentinel) {
            return false;
        }
        if (disposable != null) {
            disposable.dispose();
        }
        return true;
    }

    public static boolean isDisposed(Disposable disposable) {
        return disposable == DISPOSED;
    }

    public static boolean replace(AtomicReference reference, Disposable disposable) {
        Disposable disposable2;
        // A compare-and-set loop: if another thread changes the slot between get and
        // compareAndSet, it retries with the fresh value.
        do {
            disposable2 = (Disposable) reference.get();
            if (disposable2 == DISPOSED) {
                if (disposable == null) {
                    return false;
                }
                disposable.dispose();
                return false;
            }
        } while (!reference.compareAndSet(disposable2, disposable));
        return true;
    }

    public static void reportAlreadySet() {
        RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
    }

    // Sets the reference only if it is still empty; otherwise disposes the new one
    public static boolean setOnce(AtomicReference reference, Disposable disposable) {
        Objects.requireNonNull(disposable, "d is null");
        if (reference.compareAndSet(null, disposable)) {
            return true;
        }
        disposable.dispose();
        // Finding the marker means the slot was simply disposed; any other value is a second set,
        // which is reported as a protocol violation.
        if (reference.get() != DISPOSED) {
            reportAlreadySet();
        }
        return false;
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
