/*
 * Hands out the single shared RoundedShape instance rather than building one.
 */
package app.ui.components;

public abstract class RoundedShapes {
    public static final ShapeType.RoundedShape roundedShape() {
        return ShapeType.RoundedShape.INSTANCE;
    }
}
