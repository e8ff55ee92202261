/*
 * Singleton holding a fixed two-element set of fully qualified annotation names,
 * kotlin.internal.NoInfer and kotlin.internal.Exact. The private constructor leaves instance as
 * the only object, and the getter returns the same set, which is built at class load.
 */
package app.render.model;

import java.util.Set;

import kotlin.collections.SetsKt;

import names.FqName;

public final class ExactAnnotationSet {

    public static final ExactAnnotationSet instance = new ExactAnnotationSet();

    private static final Set annotationClasses = SetsKt.setOf((Object[]) new FqName[]{new FqName("kotlin.internal.NoInfer"), new FqName("kotlin.internal.Exact")});

    public final Set getAnnotationClasses() {
        return annotationClasses;
    }

    private ExactAnnotationSet() {
    }
}
