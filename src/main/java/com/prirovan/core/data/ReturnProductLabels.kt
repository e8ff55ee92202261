package com.prirovan.core.data

/**
 * The returnItems query of the return/complaint method calls: the chosen order items as
 * "orderItemId:quantity", comma-separated.
 */
fun List<CoreOrderReturnProduct>.joinReturnProductLabels(): String =
    joinToString(",") { "${it.product.productId}:${it.changedQuantity}" }
