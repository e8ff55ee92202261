/*
 * Receives either an exception or an r_2 result from an operation.
 */
package camera.preview;

import Xa.r_2;

public interface ResultCallback {
    void onError(Exception exception);

    void onResult(r_2 result);
}
