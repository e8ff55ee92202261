package app.dashboard;

import app.navigation.AccountScreen;
import app.resources2.LottieResources;
import app.resources2.ResourceIds;

import com.prirovan.core.analytics.tracking.BottomNavigationTabCodeNames;

public final class AccountButton extends BottomNavItem {
    public AccountButton() {
        // The trailing false matches the home and shop tabs; the cart and wishlist tabs pass true
        // (their tabs show a counter badge).
        super(
                AccountScreen.INSTANCE,
                Integer.valueOf(ResourceIds.accountIcon),
                new NavIcon.LottieIcon(LottieResources.account_icon),
                "accountButton",
                BottomNavigationTabCodeNames.ACCOUNT,
                false);
    }
}
