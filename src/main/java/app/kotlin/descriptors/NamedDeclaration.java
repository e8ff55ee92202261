/*
 * A container declaration carrying a name, a type and a final flag.
 */
package app.kotlin.descriptors;

import names.Name;

public interface NamedDeclaration extends ContainerDescriptor {
    boolean isFinal();

    Name getName();

    KotlinType getType();
}
