package app.dashboard;

import app.navigation.CartDestination;

import app.resources2.LottieResources;
import app.resources2.ResourceIds;

import com.prirovan.core.analytics.tracking.BottomNavigationTabCodeNames;

public final class CartButton extends BottomNavItem {
    public CartButton() {
        // Shares the trailing true (counter badge) with FavouritesButton; the other tabs pass false.
        super(
                CartDestination.INSTANCE,
                Integer.valueOf(ResourceIds.cartIcon),
                new NavIcon.LottieIcon(LottieResources.cart_icon),
                "cartButton",
                BottomNavigationTabCodeNames.CART,
                true);
    }
}
