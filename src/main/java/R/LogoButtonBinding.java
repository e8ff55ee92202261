/*
 * Pairs a logo button view with the layout's root, typed as View. getRoot returns that root, and
 * the button is read through the public field.
 */
package R;

import ai.priledex.ui.view.PriledexLogoButtonView;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LogoButtonBinding implements ViewBinding {
    public final PriledexLogoButtonView logoButton;
    public final View root;

    public LogoButtonBinding(View view, PriledexLogoButtonView priledexLogoButtonView) {
        this.root = view;
        this.logoButton = priledexLogoButtonView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
