/*
 * A member descriptor with TypeAccessible parameters plus an ordered list of type arguments.
 */
package app.kotlin.descriptors;

import java.util.List;

public interface ClassLikeDeclaration extends MemberDescriptor, TypeAccessible {
    List getTypeArguments();
}
