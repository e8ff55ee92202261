/*
 * Zero-argument click handler that passes its stored phrase to onClick.
 */
package com.prirovan.app.presentation.dashboard.shop

internal class RecentSearchClick(
    val onClick: (String) -> Unit,
    val phrase: String
) : Function0<kotlin.Unit> {
  override operator fun invoke() = onClick(phrase)
}
