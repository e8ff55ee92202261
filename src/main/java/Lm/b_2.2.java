/*
 * Joins Xl.b_2 and t_2 into a single interface that declares no members of its own.
 */
package Lm;

public interface b_2 extends Xl.b_2, t_2 {}
