package app.payment.model;

public interface StatusProvider {
   /**
    * The distinct name lets one class implement both this and StatusHolder without a clash.
    */
   PaymentAmount getStatus2();
}
