/*
 * Declares a count alongside a raw, untyped list of products.
 */
package auth.state;

import java.util.List;

public interface ProductList {
    int getCount();

    List getProducts();
}
