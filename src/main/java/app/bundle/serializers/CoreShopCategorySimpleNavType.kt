package app.bundle.serializers

/** The nav type of a CoreShopCategorySimple argument (ShopCategorySimpleAdapters' one instance). */
internal val coreShopCategorySimpleNavType: ShopCategorySimpleNavType
    get() = ShopCategorySimpleAdapters.adapter()
