/*
 * Keeps the string resource ids of the push action button labels as named constants, one per
 * label. Code that turns a button into its text can then pick the resource by name instead of by
 * raw id.
 */
package app.quamerio

import com.prirovan.app.R

/**
 * String resources of the push action button labels that ActionButton.localizedText translates.
 */
internal object ButtonStringIds {
    val BTN_ADD_TO_CART = R.string.push_btn_add_to_cart
    val BTN_BUY_NOW = R.string.push_btn_buy_now
    val BTN_SHARE = R.string.push_btn_share
    val BTN_NO_THANKS = R.string.push_btn_no_thanks
    val BTN_DECLINE = R.string.push_btn_decline
    val BTN_ACCEPT = R.string.push_btn_accept
    val BTN_OPEN = R.string.push_btn_open
    val BTN_SEE_MORE = R.string.push_btn_see_more
    val BTN_CLOSE = R.string.push_btn_close
    val BTN_LATER = R.string.push_btn_later
    val BTN_NO = R.string.push_btn_no
    val BTN_YES = R.string.push_btn_yes
    val BTN_LOGIN = R.string.push_btn_login
}
