/*
 * Value holder for one float, with equality, hashing and text form all derived from that single
 * field.
 */
package app.checkbox;

public final class BaseTabStyle {
    private final float unelectedTabColorAlpha;

    public BaseTabStyle(float unelectedTabColorAlpha) {
        this.unelectedTabColorAlpha = unelectedTabColorAlpha;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Float.compare makes two NaN values equal and keeps 0.0f and -0.0f apart, which matches
        // the Float.hashCode result below.
        return (other instanceof BaseTabStyle) && Float.compare(this.unelectedTabColorAlpha, ((BaseTabStyle) other).unelectedTabColorAlpha) == 0;
    }

    public final float getUnelectedTabColorAlpha() {
        return this.unelectedTabColorAlpha;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.unelectedTabColorAlpha);
    }

    @Override
    public String toString() {
        return "BaseTabStyle(unelectedTabColorAlpha=" + this.unelectedTabColorAlpha + ")";
    }
}
