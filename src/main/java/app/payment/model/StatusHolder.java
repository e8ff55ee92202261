package app.payment.model;

public interface StatusHolder {
   /**
    * Typed PaymentAmount; the upper bound; StatusProvider exposes the lower bound under getStatus.
    */
   PaymentAmount getHeldStatus();
}
