/*
 * Draws a tap target that holds one product's wishlist animation. The style supplies the button
 * size, the icon size, an optional circular background and the animation style.
 */
package com.prirovan.app.common.design.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme2.WishlistButtonStyle
import app.ui.theme2.wishlistButtonStyle
import app.ui.util.withOptionalTestTag
import com.prirovan.app.presentation.wishlist.WishlistProductLottie

/**
 * The heart of a product card: the product's wishlist animation (added, adding, removing), a tap
 * calls [onClick] (which adds or removes the product).
 */
@Composable
fun WishlistButton(
    modifier: Modifier,
    productId: Long,
    onClick: () -> Unit,
    style: WishlistButtonStyle = wishlistButtonStyle,
) {
    // The circular background is drawn only when the style gives a colour; otherwise the modifier
    // passes through unchanged. The size is set before clickable, so the whole box is the tap
    // area.
    Box(
        modifier = modifier
            .size(style.buttonSize)
            .let { box -> style.backgroundColor?.let { box.background(it, CircleShape) } ?: box }
            .clickable(onClick = onClick)
            .withOptionalTestTag("wishlistButton"),
        contentAlignment = Alignment.Center,
    ) {
        // The animation is sized by iconSize and centred. It receives the product id, and the
        // button itself keeps no wishlist state.
        WishlistProductLottie(Modifier.size(style.iconSize), productId, style.animationStyle)
    }
}
