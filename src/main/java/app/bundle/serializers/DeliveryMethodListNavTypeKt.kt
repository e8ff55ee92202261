package app.bundle.serializers

/** The nav type of a CoreDeliveryMethod list argument (DeliveryMethodAdapters' one instance). */
val deliveryMethodListNavType: DeliveryMethodListNavType
    get() = DeliveryMethodAdapters.adapter()
