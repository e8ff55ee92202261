/*
 * Keeps a group of Disposables that are disposed together. A volatile disposed flag is read first
 * without a lock and then rechecked inside synchronized(this). After dispose the group stays
 * closed: add disposes the newcomer and returns false, and remove and delete both return false.
 */
package app.rx.disposables;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created on the first add, guarded by this object's lock, and set back to null by dispose.
     */
    List disposables;
    volatile boolean disposed;

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean add(Disposable d) {
        Objects.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List list = this.disposables;
                    if (list == null) {
                        list = new LinkedList();
                        this.disposables = list;
                    }
                    list.add(d);
                    return true;
                }
            }
        }
        // Reached only once the group is disposed, so the rejected item is disposed here instead
        // of being stored.
        d.dispose();
        return false;
    }

    @Override
    public boolean delete(Disposable d) {
        // Only an item that was actually found and removed gets disposed; anything else is left
        // untouched.
        if (!remove(d)) {
            return false;
        }
        d.dispose();
        return true;
    }

    void disposeAll(List list) {
        if (list == null) {
            return;
        }
        List list2 = null;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            try {
                ((Disposable) it.next()).dispose();
            } catch (Throwable th) {
                // Fatal errors escape immediately; other errors are collected so the remaining
                // items still get disposed.
                Exceptions.throwIfFatal(th);
                if (list2 == null) {
                    list2 = new ArrayList();
                }
                list2.add(th);
            }
        }
        if (list2 == null) {
            return;
        }
        // A single collected error goes through wrapOrThrow; two or more are thrown together as a
        // CompositeException.
        if (list2.size() != 1) {
            throw new CompositeException(list2);
        }
        throw ExceptionHelper.wrapOrThrow((Throwable) list2.get(0));
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            list = this.disposables;
            // Detaching the list under the lock lets disposeAll run outside it, while later calls
            // see disposed and skip the list.
            this.disposables = null;
        }
        disposeAll(list);
    }

    @Override
    public boolean remove(Disposable d) {
        Objects.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            List list = this.disposables;
            if (list != null && list.remove(d)) {
                return true;
            }
            return false;
        }
    }
}
