package R;

import ai.priledex.ui.view.PriledexVectorView;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the chat input's root view, its attachment and send buttons, its text field and the field's background;
 * getRoot returns the root it was given.
 */
public final class ChatInputViewBinding implements ViewBinding {
    public final View root;
    public final PriledexVectorView pickAttachmentButton;
    public final PriledexVectorView sendTextButton;
    public final EditText inputEditText;
    public final View inputBackground;

    public ChatInputViewBinding(View root, PriledexVectorView pickAttachmentButton, PriledexVectorView sendTextButton,
            EditText inputEditText, View inputBackground) {
        this.root = root;
        this.pickAttachmentButton = pickAttachmentButton;
        this.sendTextButton = sendTextButton;
        this.inputEditText = inputEditText;
        this.inputBackground = inputBackground;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
