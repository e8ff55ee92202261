package app.dashboard;

// HELD OUT until CartDestination (P8) is in the build:
// import app.navigation.CartDestination;

import app.resources2.LottieResources;
import app.resources2.ResourceIds;

import com.prirovan.core.analytics.tracking.BottomNavigationTabCodeNames;

public final class CartButton extends BottomNavItem {
    public CartButton() {
        // Shares the trailing true (counter badge) with FavouritesButton; the other tabs pass false.
        super(
                null, // HELD OUT (CartDestination): CartDestination.INSTANCE
                Integer.valueOf(ResourceIds.cartIcon),
                new NavIcon.LottieIcon(LottieResources.cart_icon),
                "cartButton",
                BottomNavigationTabCodeNames.CART,
                true);
    }
}
