package app.bundle.serializers

/** The nav type of a CoreCart argument (CartAdapters' one instance). */
internal val coreCartNavType: CartNavType
    get() = CartAdapters.adapter()
