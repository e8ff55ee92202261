/*
 * Declares a barcode scanner client that is closeable, closes on the lifecycle ON_DESTROY event,
 * and creates detector tasks from scan input.
 */
package barcode;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import tasks.ResultTask;

import java.io.Closeable;

public interface BarcodeScanner extends Closeable, LifecycleObserver, api.ClientApi {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    void close();

    ResultTask createDetector(input.ScanInput configuration);
}
