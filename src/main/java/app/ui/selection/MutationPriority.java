/*
 * Three priority levels, declared in this ordinal order: Default, UserInput, PreventUserInput.
 */
package app.ui.selection;

public enum MutationPriority {
    Default,
    UserInput,
    PreventUserInput;
}
