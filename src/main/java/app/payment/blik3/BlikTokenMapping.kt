/*
 * Keeps only the teaser's id, disabled flag, amount condition and token name.
 */
package app.payment.blik3

fun BlikOneClickTokenTeaser.toPayableTeaser() = BlikOneClickTokenPayableTeaser(
    id,
    disabled,
    amountCondition,
    tokenName
)
