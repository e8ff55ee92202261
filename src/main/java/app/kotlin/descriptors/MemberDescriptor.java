/*
 * Combines the container, declaration and documentation views, and links a member to its
 * containing class.
 */
package app.kotlin.descriptors;

public interface MemberDescriptor extends ContainerDescriptor, DeclarationDescriptor, Documented {
    ClassDescriptor getContainingClass();
}
