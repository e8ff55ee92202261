package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a message action button's root view and its label; getRoot returns the root it was given.
 */
public final class ViewMessageTextActionButtonBinding implements ViewBinding {
    public final TextView messageActionButtonText;
    public final View root;

    public ViewMessageTextActionButtonBinding(View view, TextView textView) {
        this.root = view;
        this.messageActionButtonText = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
