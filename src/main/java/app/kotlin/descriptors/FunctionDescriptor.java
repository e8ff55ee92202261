/*
 * A function member exposing its receiver type, visibility, ordered value parameters and a tailrec
 * flag.
 */
package app.kotlin.descriptors;

import java.util.List;

public interface FunctionDescriptor extends MemberDescriptor, TypeAccessible {
    KotlinType getReceiverType();

    Classifier getVisibility();

    List getValueParameters();

    boolean isTailrec();
}
