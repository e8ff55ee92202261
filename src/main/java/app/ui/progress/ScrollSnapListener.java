package app.ui.progress;

import a5.f_2;
import a5.i_2;
import a5.s_2;

import kotlin.jvm.functions.Function1;

/**
 * Forwards four request events to visibility callbacks: start passes true, while error, success
 * and cancel all pass false.
 */
public final class ScrollSnapListener implements i_2.b_2 {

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

    /**
     * Start is the only event that shows the bar.
     */
    @Override
    public void a(i_2 imageRequest) {
        this.onStart.invoke(true);
    }

    @Override
    public void b(i_2 imageRequest, s_2 errorResult) {
        this.onError.invoke(false);
    }

    @Override
    public void c(i_2 imageRequest, f_2 imageResult) {
        this.onSuccess.invoke(false);
    }

    @Override
    public void d(i_2 imageRequest) {
        this.onCancel.invoke(false);
    }
}
