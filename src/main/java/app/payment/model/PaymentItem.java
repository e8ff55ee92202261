/*
 * A PaymentItemSummary that Android can also pass between components as a Parcelable.
 */
package app.payment.model;

import android.os.Parcelable;

public interface PaymentItem extends PaymentItemSummary, Parcelable {
}
