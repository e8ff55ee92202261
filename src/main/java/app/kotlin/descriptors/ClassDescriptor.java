/*
 * Accessors describing a class declaration: its companion object, constructors, declared and
 * nested members, supertypes, type parameters and permitted subclasses, plus modifier flags and
 * getSourceKind, which reports SOURCE or BINARY origin.
 */
package app.kotlin.descriptors;

import java.util.Collection;

import kotlin.sequences.Sequence;

import names.FqName;

public interface ClassDescriptor extends ClassifierDescriptor, DeclarationDescriptor, TypeAccessible {
    ClassDescriptor getCompanionObject();

    Collection getConstructors();

    Collection getDeclaredMembers();

    FqName getFqName();

    Collection getNestedClasses();

    Collection getPermittedSubclasses();

    Sequence getSequenceOfMembers();

    Collection getSuperTypes();

    Collection getTypeParameters();

    boolean isAbstract();

    boolean isData();

    boolean isEnumClass();

    boolean isFun();

    boolean isInline();

    boolean isSealed();

    SourceKind getSourceKind();
}
