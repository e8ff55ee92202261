/*
 * Pairs a TextView called label with a root View. It has the same shape as LabelBinding, and
 * getRoot returns the first constructor argument.
 */
package R;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
    public final TextView label;
    public final View root;

    public TextOnlyBinding(View view, TextView textView) {
        this.root = view;
        this.label = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
