/*
 * Maps a long value, a product list and items to a PaymentOutcome. canResolve reports whether
 * resolve applies to the same inputs.
 */
package app.payment.flow2;

import auth.state.ProductList;
import java.util.List;

public interface PaymentResolver {
   PaymentOutcome resolve(long value, ProductList products, List items);

   boolean canResolve(long value, ProductList products, List items);
}
