package app.ui.theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.R

/** The title of the empty wishlist's status screen. */
@Composable
fun emptyWishlistTitle(): String = stringResource(R.string.empty_wishlist_title)
