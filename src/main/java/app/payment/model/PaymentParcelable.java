/*
 * Marker interface grouping payment types that are Android Parcelables.
 */
package app.payment.model;

import android.os.Parcelable;

public interface PaymentParcelable extends Parcelable {
}
