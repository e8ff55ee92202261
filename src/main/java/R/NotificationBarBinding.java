package R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the notification bar's root view, its close button, icon and text; getRoot returns the root it was given.
 */
public final class NotificationBarBinding implements ViewBinding {
    public final View root;
    public final ImageView closeButton;
    public final ImageView notificationIcon;
    public final TextView notificationText;

    public NotificationBarBinding(View root, ImageView closeButton, ImageView notificationIcon, TextView notificationText) {
        this.root = root;
        this.closeButton = closeButton;
        this.notificationIcon = notificationIcon;
        this.notificationText = notificationText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
