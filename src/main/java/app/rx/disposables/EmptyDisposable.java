/*
 * Two no-op Disposables: INSTANCE always reports disposed, while NEVER always reports not
 * disposed.
 */
package app.rx.disposables;

import io.reactivex.rxjava3.disposables.Disposable;

public enum EmptyDisposable implements Disposable {
    INSTANCE,
    NEVER;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }
}
