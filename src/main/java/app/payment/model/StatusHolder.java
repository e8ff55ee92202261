package app.payment.model;

public interface StatusHolder {
   /**
    * Typed PaymentAmount; StatusProvider exposes the same type under getStatus2.
    */
   PaymentAmount getStatus();
}
