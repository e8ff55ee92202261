package Lm;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

/**
 * Adds one String-returning a() to whatever SourceElement already requires.
 */
public interface s_2 extends SourceElement {
    String a();
}
