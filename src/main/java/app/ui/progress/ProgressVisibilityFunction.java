/*
 * A one-argument function that shows or hides the ProgressBar given at construction, according to
 * a Boolean, through ViewExtensionsKt.setVisible. It returns Unit.
 */
package app.ui.progress;

import extensions.ViewExtensionsKt;

import android.view.View;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressVisibilityFunction extends Lambda implements Function1 {
    public final View progressBar;

    public ProgressVisibilityFunction(ProgressBar bar) {
        super(1);
        this.progressBar = bar;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException on a null argument and ClassCastException on a
        // non-Boolean argument.
        boolean visible = (Boolean) obj;
        ViewExtensionsKt.setVisible(this.progressBar, visible);
        return Unit.INSTANCE;
    }
}
