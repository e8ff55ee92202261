package checkout.callbacks;

import app.payment.model.Order;
import klarna.teaser.OrderPaymentContext;

import kotlin.coroutines.Continuation;

// Suspending operations as seen from Java: the continuation is passed last.
public interface RequestHandler {
   /**
    * The return value is either the result or the coroutine suspension marker, so check it before
    * using it.
    */
   Object process(OrderPaymentContext context, Order order, Continuation continuation);

   Object processNamed(OrderPaymentContext context, Order order, String name, Continuation continuation);
}
