package cart

/** The domain cart the service's transformer returns (CartService hands it on as Any?). */
typealias Cart = Any
