/*
 * A Parcelable that pairs an order with its reference string.
 */
package app.checkout5;

import android.os.Parcelable;

import app.payment.model.Order;

public interface OrderSnapshot extends Parcelable {
    String getReference();

    Order getOrder();
}
