/*
 * Callback that receives, in one call, the mercho string, a coupon code, received payment data and
 * a payment method provider.
 */
package callback;

import app.payment.model.PaymentDataReceived;

import payments.methods.PaymentMethodProvider;

public interface ResultCallback {

  void onResult(
      final String mercho,
      final String couponCode,
      final PaymentDataReceived paymentData,
      final PaymentMethodProvider paymentMethodData
  );
}
