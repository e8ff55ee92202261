/*
 * Declares an abstract class with no members or behavior.
 */
package app.ui.util;

public abstract class ChipDefaults {}
