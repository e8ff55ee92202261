package app.resources2;

/**
 * Extra application resources ids
 * 
 *
 */
public abstract class ResourceIdsExtra {

    /**
     * This value is above every ResourceIds value, so the two classes share no id.
     */
    public static int RESOURCE_2132017602 = 2132017602;

    /**
     * The birthday picker dialog's theme: the platform's light dialog theme.
     */
    public static int datePickerDialogTheme = android.R.style.Theme_DeviceDefault_Light_Dialog;
}
