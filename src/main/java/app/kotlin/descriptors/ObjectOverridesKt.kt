/*
 * Decides whether a member of an inline class overrides equals, hashCode or toString. The check
 * matches the name, then the parameters: equals is judged by its first parameter's type, and
 * hashCode and toString must take no parameters.
 */
package app.kotlin.descriptors

fun isOverridingObjectMethod(member: MemberDescriptor) =
    member.containingClass.isInline &&
            member is FunctionDescriptor && isObjectMethodSignature(member)

private fun isObjectMethodSignature(member: FunctionDescriptor): Boolean =
    when (member.name.asString()) {
        "equals" -> isEqualsWithObjectParam(member)
        "hashCode", "toString" -> member.valueParameters.isEmpty()
        else -> false
    }

// True when the first value parameter's type is the class java.lang.Object
private fun isEqualsWithObjectParam(member: FunctionDescriptor): Boolean {
    // Returns false early when there is no parameter or when its type is not a ClassifierType.
    val type = member.valueParameters
        .firstOrNull()
        ?.type as? ClassifierType ?: return false
    val classifier = type.classifier
    return classifier is ClassDescriptor &&
            classifier.fqName?.asString() == "java.lang.Object"
}
