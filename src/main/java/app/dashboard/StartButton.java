package app.dashboard;

import app.navigation.DashboardScreen;

import app.resources2.LottieResources;
import app.resources2.ResourceIds;

import com.prirovan.core.analytics.tracking.BottomNavigationTabCodeNames;

public final class StartButton extends BottomNavItem {
    public StartButton() {
        // Maps to DashboardScreen with tab code HOME; trailing false matches the account
        // and shop tabs.
        super(
                DashboardScreen.INSTANCE,
                Integer.valueOf(ResourceIds.homeIcon),
                new NavIcon.LottieIcon(LottieResources.home_icon),
                "startButton",
                BottomNavigationTabCodeNames.HOME,
                false);
    }
}
