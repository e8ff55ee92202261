/*
 * Exception holding a possibly null Long value together with the name of its field.
 */
package dashboard

internal class InvalidFieldException(val value: Long?, val fieldName: String) : Exception()
