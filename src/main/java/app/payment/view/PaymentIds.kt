/*
 * Builds string ids by prefixing a value; for example, the suffix "x" gives "c_id_x".
 */
package app.payment.view

import app.checkout5.OrderSnapshot

fun paymentId(state: OrderSnapshot): String = "p_id_${state.reference}"

fun checkoutId(suffix: String): String = "c_id_$suffix"
