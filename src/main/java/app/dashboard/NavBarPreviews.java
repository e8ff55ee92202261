/*
 * A singleton exposing two preview function objects. Each is built once at class load by c_2.c
 * from a fixed key, false, and TopBarPreview or BottomBarPreview.
 */
package app.dashboard;

import kotlin.jvm.functions.Function2;

import v1.c_2;

public final class NavBarPreviews {

    public static final NavBarPreviews instance = new NavBarPreviews();

    public static Function2 topBarContent = c_2.c(-526491239, false, TopBarPreview.instance);

    public static Function2 bottomBarContent = c_2.c(1450618457, false, BottomBarPreview.instance);

    public final Function2 getTopBarContent() {
        return topBarContent;
    }

    public final Function2 getBottomBarContent() {
        return bottomBarContent;
    }
}
