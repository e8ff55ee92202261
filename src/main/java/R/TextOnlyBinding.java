package R;

import android.view.View;
import android.widget.TextView;

import binding.LayoutBinding;

/**
 * Holds a root view and one TextView; getRoot returns the root it was given.
 */
public final class TextOnlyBinding implements LayoutBinding {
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
