package app.res;

/**
 * Resource ids of styles.
 */
public abstract class StyleRes
{
    /**
     * This is the decimal form of the suffix: 0x7f1404b3 is 2132018355.
     */
    public static int style7f1404b3 = 2132018355;
}
