/*
 * Pairs a text view that has clickable links with the layout's root View. The constructor takes
 * the root first, and getRoot returns it unchanged.
 */
package R;

import ai.priledex.ui.view.TextViewWithClickableLinks;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LinksTextBinding implements ViewBinding {
    public final TextViewWithClickableLinks links;
    public final View root;

    public LinksTextBinding(View view, TextViewWithClickableLinks textViewWithClickableLinks) {
        this.root = view;
        this.links = textViewWithClickableLinks;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
