/*
 * Lists the three sheet types CART, PAY_PO_IN_STORE and WISHLIST.
 */
package com.prirovan.app.presentation.auth.common

enum class SignInSheetType {
    CART,
    PAY_PO_IN_STORE,
    WISHLIST
}
