/*
 * An annotated declaration exposing external, infix and static flags and its source modifier kind.
 */
package app.kotlin.descriptors;

import modifiers.ModifierKind;

public interface DeclarationDescriptor extends Annotated {
    boolean isExternal();

    boolean isInfix();

    ModifierKind getSource();

    boolean isStatic();
}
