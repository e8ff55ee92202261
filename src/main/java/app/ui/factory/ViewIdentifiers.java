/*
 * Exposes the layout factory view id from the app's generated R resources as a static field.
 */
package app.ui.factory;

import com.prirovan.app.R;

public abstract class ViewIdentifiers {
    public static int layoutFactoryViewId = R.id.layout_creator_layout_factory_view_id;
}
