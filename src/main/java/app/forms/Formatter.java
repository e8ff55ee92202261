/*
 * Turns an input string, a validation error and a spec into text.
 */
package app.forms;

public interface Formatter {

    String format(String input, FieldValidator.ValidationError2 error, String spec);
}
