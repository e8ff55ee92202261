/*
 * Groups the components, test tags, helpers and strings into one payment UI bundle.
 */
package app.colors

class PaymentUi(
    val components: UiComponents,
    val testTags: PaymentTestTags,
    val helpers: PaymentHelpers,
    val strings: PaymentStrings,
) {
    companion object
}
