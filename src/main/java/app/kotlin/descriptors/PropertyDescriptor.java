/*
 * A member property exposing its type and its const and lateinit flags.
 */
package app.kotlin.descriptors;

public interface PropertyDescriptor extends MemberDescriptor {
    boolean isConst();

    boolean isLateInit();

    KotlinType getType();
}
