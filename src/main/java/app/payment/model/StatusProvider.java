package app.payment.model;

public interface StatusProvider {
   /**
    * The distinct name (status, the lower bound) and StatusHolder.getHeldStatus (the upper bound) let one class implement both.
    */
   PaymentAmount getStatus();
}
