package app.dashboard;

import app.navigation.AccountScreen;
import app.resources2.LottieResources;
import app.resources2.ResourceIds;

import com.prirovan.core.analytics.tracking.BottomNavigationTabCodeNames;

public final class AccountButton extends BottomNavItem {
    public AccountButton() {
        // Trailing false, 32, null match the home and shop tabs; the cart and wishlist tabs pass
        // true, null instead.
        super(
                AccountScreen.instance,
                Integer.valueOf(ResourceIds.accountIcon),
                new NavIcon.LottieIcon(LottieResources.account_icon),
                "accountButton",
                BottomNavigationTabCodeNames.ACCOUNT,
                false, 32, null);
    }
}
