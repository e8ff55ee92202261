/*
 * Wraps a layout whose root is a fragment container and exposes only that root.
 */
package com.prirovan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.prirovan.app.R;

/**
 * View binding of layout/priledex_fragment_container.xml: the container the chat fragment goes in.
 */
public final class PriledexFragmentContainerBinding implements ViewBinding {
    private final FragmentContainerView rootView;

    private PriledexFragmentContainerBinding(FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    public static PriledexFragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand only when asked. A null parent
        // therefore works only when attachToParent is false.
        View root = inflater.inflate(R.layout.priledex_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // This cast throws ClassCastException unless the layout's root element is a
        // FragmentContainerView.
        return new PriledexFragmentContainerBinding((FragmentContainerView) root);
    }
}
