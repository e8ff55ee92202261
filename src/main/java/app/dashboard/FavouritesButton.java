package app.dashboard;

import app.navigation.WishlistDestination;

import app.resources2.LottieResources;
import app.resources2.ResourceIds;

import com.prirovan.core.analytics.tracking.BottomNavigationTabCodeNames;

public final class FavouritesButton extends BottomNavItem {
    public FavouritesButton() {
        // Tab code is WISHLIST despite the favourites naming; the trailing true matches
        // CartButton only.
        super(
                WishlistDestination.INSTANCE,
                Integer.valueOf(ResourceIds.favouritesIcon),
                new NavIcon.LottieIcon(LottieResources.wishlist_icon),
                "favouritesButton",
                BottomNavigationTabCodeNames.WISHLIST,
                true);
    }
}
