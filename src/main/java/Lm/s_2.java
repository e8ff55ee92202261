package Lm;

import Xl.g0_2;

/**
 * Adds one String-returning a() to whatever g0_2 already requires.
 */
public interface s_2 extends g0_2 {
    String a();
}
