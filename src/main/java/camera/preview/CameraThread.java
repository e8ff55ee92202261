/*
 * Shares one background HandlerThread among camera users by counting them. A user registers and
 * posts work with incrementAndEnqueue, posts more with enqueue, and calls decrementOpenCount when
 * done. The thread starts on the first post and quits when the count reaches zero; the next
 * increment then starts a fresh thread.
 */
package camera.preview;

import android.os.Handler;
import android.os.HandlerThread;

class CameraThread {
    private static CameraThread instance;

    private final Object lock = new Object();

    private HandlerThread thread;

    private Handler handler;

    private int openCount;

    private CameraThread() {
    }

    // Starts the background thread lazily; only allowed while at least one user has it open.
    private void ensureThread() {
        synchronized (this.lock) {
            if (this.handler == null) {
                if (this.openCount > 0) {
                    HandlerThread handlerThread = new HandlerThread("CameraThread");
                    this.thread = handlerThread;
                    handlerThread.start();
                    this.handler = new Handler(this.thread.getLooper());
                } else {
                    throw new IllegalStateException("CameraThread is not open");
                }
            }
        }
    }

    public static CameraThread getInstance() {
        if (instance == null) {
            instance = new CameraThread();
        }
        return instance;
    }

    private void quit() {
        synchronized (this.lock) {
            this.thread.quit();
            this.thread = null;
            this.handler = null;
        }
    }

    protected void decrementOpenCount() {
        synchronized (this.lock) {
            int remaining = this.openCount - 1;
            this.openCount = remaining;
            // With two users the count is 2: the first decrement leaves 1 and keeps the thread
            // running, and the second reaches 0 and quits it.
            if (remaining == 0) {
                quit();
            }
        }
    }

    protected void enqueue(Runnable runnable) {
        synchronized (this.lock) {
            ensureThread();
            this.handler.post(runnable);
        }
    }

    protected void incrementAndEnqueue(Runnable runnable) {
        synchronized (this.lock) {
            // The count must rise before posting, because ensureThread throws when it is zero; the
            // first user therefore has to come in through this method, not through enqueue.
            this.openCount++;
            enqueue(runnable);
        }
    }
}
