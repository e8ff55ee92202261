/*
 * Copies drawable resource ids from R into public static fields. They are set at class load but
 * are not final, so any code can reassign them. ic_back and icBack both hold R.drawable.ic_back.
 */
package app.resources;

public abstract class DrawableIds {
    public static int iconRes = R.drawable.ic_add_cart;
    public static int back = R.drawable.back;
    public static int topBarIcon = R.drawable.top_bar_icon;
    public static int shortenedBoxIcon = R.drawable.shortened_box_icon;
    public static int navigationIcon = R.drawable.navigation_icon;
    public static int ic_clear = R.drawable.ic_clear;
    public static int ic_back = R.drawable.ic_back;
    public static int icRateAppPositive = R.drawable.ic_rate_app_positive;
    public static int icRateAppNegative = R.drawable.ic_rate_app_negative;
    public static int icMap = R.drawable.ic_map;
    public static int icExpand = R.drawable.ic_expand;
    public static int icDeactivated = R.drawable.ic_deactivated;
    public static int icCollapse = R.drawable.ic_collapse;
    public static int icBack = R.drawable.ic_back;
    public static int edit = R.drawable.edit;
    public static int add = R.drawable.add;
}
