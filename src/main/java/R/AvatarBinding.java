/*
 * Keeps references to an avatar layout's views: an image, initials text, a name and their
 * container. They sit under a ConstraintLayout root that both getters return.
 */
package R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class AvatarBinding implements ViewBinding {
    public final ImageView avatar;
    public final LinearLayout container;
    public final TextView initials;
    public final AppCompatTextView name;
    public final ConstraintLayout root;

    /**
     * Arguments are stored by position: root, container, name, avatar image, then initials.
     */
    public AvatarBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, AppCompatTextView appCompatTextView, ImageView imageView, TextView textView) {
        this.root = constraintLayout;
        this.container = linearLayout;
        this.name = appCompatTextView;
        this.avatar = imageView;
        this.initials = textView;
    }

    /**
     * Returns the root as a ConstraintLayout; it is the same object getRoot returns as a View.
     */
    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
