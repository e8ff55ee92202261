package app.kotlin.descriptors;

public abstract class NullabilityKt {
    // True when the type has an upper bound and is not marked nullable
    public static final boolean isNonNullTypeParameter(KotlinType kotlinType) {
        // Types that are not ErrorAwareType always give false.
        ErrorAwareType errorAwareType = kotlinType instanceof ErrorAwareType ? (ErrorAwareType) kotlinType : null;
        return (errorAwareType == null || errorAwareType.getUpperBound() == null || errorAwareType.isMarkedNullable()) ? false : true;
    }
}
