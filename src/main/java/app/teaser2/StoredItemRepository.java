/*
 * Reads stored payment items in several ways: all of them, filtered by a parent item, or one found
 * by id. It also reports whether the store is empty, whether it is loaded and whether an id is
 * present.
 */
package app.teaser2;

import app.payment.model.ParentPaymentItem;
import app.payment.model.PaymentItem;

import java.util.List;

public interface StoredItemRepository {
    List getAll();

    List filter(ParentPaymentItem parentPaymentItem);

    PaymentItem findById(String str);

    boolean isEmpty();

    boolean isLoaded();

    boolean contains(String str);
}
