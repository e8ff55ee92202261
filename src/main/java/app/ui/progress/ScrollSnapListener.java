/*
 * A Coil ImageRequest.Listener that turns request lifecycle events into visibility flags. A start
 * passes true to onStart, and an error, success or cancel each pass false to its own function.
 * With ProgressVisibilityFunction instances, this shows a progress bar while an image loads and
 * hides it however the request ends. The four functions may be the same instance or different
 * ones.
 */
package app.ui.progress;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import kotlin.jvm.functions.Function1;

public final class ScrollSnapListener implements ImageRequest.Listener {

    public final Function1 onStart;

    public final Function1 onCancel;

    public final Function1 onSuccess;

    public final Function1 onError;

    public ScrollSnapListener(ProgressVisibilityFunction onStart, ProgressVisibilityFunction onCancel,
            ProgressVisibilityFunction onSuccess, ProgressVisibilityFunction onError) {
        this.onStart = onStart;
        this.onCancel = onCancel;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onStart(ImageRequest imageRequest) {
        this.onStart.invoke(true);
    }

    @Override
    public void onError(ImageRequest imageRequest, ErrorResult errorResult) {
        this.onError.invoke(false);
    }

    @Override
    public void onSuccess(ImageRequest imageRequest, SuccessResult imageResult) {
        this.onSuccess.invoke(false);
    }

    @Override
    public void onCancel(ImageRequest imageRequest) {
        this.onCancel.invoke(false);
    }
}
