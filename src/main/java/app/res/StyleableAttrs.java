package app.res;

/**
 * Attribute sets of the chat's custom views: Banner is PriledexVectorView's (its scale type and vector).
 */
public abstract class StyleableAttrs
{
    public static int[] Banner = R.styleable.PriledexVectorView;

    public static int Banner_scaleType = R.styleable.PriledexVectorView_vectorScaleType;

    public static int Banner_drawable = R.styleable.PriledexVectorView_vectorDrawable;
}
