package app.dashboard;

import app.navigation.ShopScreen;

import app.resources2.LottieResources;
import app.resources2.ResourceIds;

import com.prirovan.core.analytics.tracking.BottomNavigationTabCodeNames;

public final class CategoriesButton extends BottomNavItem {
    public CategoriesButton() {
        // Maps to ShopScreen with tab code SHOP; trailing false matches the account and
        // home tabs.
        super(
                ShopScreen.INSTANCE,
                Integer.valueOf(ResourceIds.categoriesIcon),
                new NavIcon.LottieIcon(LottieResources.categories_icon),
                "categoriesButton",
                BottomNavigationTabCodeNames.SHOP,
                false);
    }
}
