package Lm;

public enum r_2 {
    STABLE,
    UNSTABLE;

    /**
     * d is built from values() at class load, so it follows declaration order.
     */
    private static final Al.a_2 d = Al.b_2.a(values());
}
