/*
 * A field counts as having an error exactly when error is non-null.
 */
package app.form

fun FieldState.hasError() = error != null
