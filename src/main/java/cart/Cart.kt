package cart

/** The domain cart the service's transformer returns and CartService hands on. */
typealias Cart = com.prirovan.core.data.CoreCart
