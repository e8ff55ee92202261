/*
 * Builds the bottom tab bar around the screen content and keeps it in step with navigation.
 * BottomNavBar reads the current back stack entry, slides the bar off screen on routes that
 * isVisibleDestination rejects, and draws one item per entry of createItems, with renderItem and
 * renderIcon choosing each icon and count. Clicks go to onItemClick, which either pops back within
 * the current tab and asks the screen to scroll up, or switches tabs. bottomBarPadding applies the
 * same visibility rule so screens can reserve room for the bar, and bottomBarHeightPadding
 * supplies the height both of them use.
 */
package app.dashboard

import android.view.View
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.prirovan.app.presentation.main.VisibleBottomBarDestination
import app.analytics.events2.TabChangeTracking
import app.core.performHapticFeedback
import app.checkbox.tabItem
import app.checkbox.progressCounter
import app.navigation.DashboardScreen
import app.navigation.destinations.currentDestinationAsState
import app.ui.components.AppDivider
import app.ui.state.isLoggedIn
import app.ui.state.keyboardVisibleAsState
import app.ui.text.AppText
import app.ui.theme2.ThemeProvider
import app.ui.util.EventBus
import app.ui.util.navigateWithPopUpTo
import app.ui.util.withOptionalTestTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Recomposes whenever the back stack changes, because the current route and the selected tab both
 * come from the NavHostController's state. favouritesCount and cartCount are only passed through
 * to the favourites and cart items.
 */
@Composable
fun BottomNavBar(
    navController: NavHostController,
    scrollToTopEvent: EventBus,
    favouritesCount: Int,
    cartCount: Int,
    content: @Composable () -> Unit,
) {
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    // currentRoute stays null until the controller has a back stack entry, and while it is null
    // the bottomBar slot below draws nothing.
    val currentRoute = currentBackStackEntry?.destination?.route
    // Slides the bar out of view on destinations that don't show it.
    val bottomBarOffset by animateDpAsState(
        bottomBarHeightPadding(isVisibleDestination(currentRoute, navController.isLoggedIn())),
    )
    // The host view is kept for haptic feedback and the composition's coroutine scope for emitting
    // the scroll event. Both are handed to onItemClick because the click lambda runs outside
    // composition.
    val view = LocalView.current
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        bottomBar = {
            if (currentRoute != null) {
                // The offset moves the divider and bar down by the animated amount without
                // changing the height the Scaffold measured. It is 0dp when the bar is visible,
                // otherwise bar plus divider. For example, with a 56dp bar and a 1dp divider the
                // column ends up 57dp lower.
                Column(
                    modifier = Modifier.offset { IntOffset(0, bottomBarOffset.roundToPx()) },
                ) {
                    AppDivider(NavBarDefaults.dividerColor(), NavBarDefaults.dividerThickness)
                    BottomNavigation(
                        modifier = Modifier.height(NavBarDefaults.barHeight),
                        backgroundColor = ThemeProvider.currentColors.surface,
                        elevation = 0.dp,
                    ) {
                        // A new list is built on every recomposition of this slot, and its order
                        // is the left-to-right order of the tabs.
                        val items = createItems()
                        items.forEach { item ->
                            val route = item.destination.route

                            // The last back stack entry that belongs to one of the tabs decides the selected tab.
                            val selectedRoute =
                                navController.currentBackStack.value
                                    .lastOrNull { entry ->
                                        items.map { it.destination.route }.contains(entry.destination.route)
                                    }?.destination
                                    ?.route
                            // The search covers the whole back stack, so a tab stays highlighted
                            // while a non-tab screen is pushed on top of it. With entries Start,
                            // Categories and a detail screen, only Categories matches a tab route,
                            // so Categories is selected.
                            val isSelected = selectedRoute == route

                            val unselectedColor = NavBarDefaults.unselectedContentColor()
                            val selectedColor = NavBarDefaults.selectedContentColor()

                            BottomNavigationItem(
                                selected = isSelected,
                                onClick = {
                                    onItemClick(
                                        view = view,
                                        selected = isSelected,
                                        navController = navController,
                                        route = route,
                                        coroutineScope = coroutineScope,
                                        item = item,
                                        scrollToTopEvent = scrollToTopEvent,
                                    )
                                },
                                icon = {
                                    renderItem(
                                        item = item,
                                        selected = isSelected,
                                        favouritesCount = favouritesCount,
                                        cartCount = cartCount,
                                    )
                                },
                                modifier = Modifier.withOptionalTestTag(item.tag),
                                label =
                                    if (item.labelRes == null) {
                                        // Items without a label resource show only their icon.
                                        null
                                    } else {
                                        {
                                            // BoxWithConstraints exposes maxWidth, the width the
                                            // item offers the label. The text is given 20dp more
                                            // than that and, through unbounded centred wrapping,
                                            // extends about 10dp past each side, so a slightly
                                            // long single-line label gets extra room.
                                            BoxWithConstraints {
                                                AppText(
                                                    item.labelRes,
                                                    if (isSelected) {
                                                        // Selected tabs use the bold caption in the primary
                                                        // colour, and the others use the regular caption in
                                                        // onSurface.
                                                        ThemeProvider.currentTypography.captionBold
                                                    } else {
                                                        ThemeProvider.currentTypography.caption
                                                    },
                                                    Modifier
                                                        .align(Alignment.Center)
                                                        .wrapContentWidth(unbounded = true)
                                                        .width(maxWidth + 20.dp),
                                                    if (isSelected) {
                                                        ThemeProvider.currentColors.primary
                                                    } else {
                                                        ThemeProvider.currentColors.onSurface
                                                    },
                                                    maxLines = 1,
                                                    textAlign = TextAlign.Center,
                                                )
                                            }
                                        }
                                    },
                                selectedContentColor = selectedColor,
                                unselectedContentColor = unselectedColor,
                            )
                        }
                    }
                }
            }
        },
        content = { _ ->
            val focusManager = LocalFocusManager.current
            // Tapping outside of inputs clears the focus.
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            // pointerInput is keyed on Unit, so the detector starts once and is
                            // not restarted on recomposition. It keeps the focusManager captured
                            // at that start.
                            detectTapGestures(onTap = { focusManager.clearFocus() })
                        },
            ) {
                content()
            }
        },
    )
}

/**
 * Only the favourites and cart items show a count, taken from the values BottomNavBar received.
 * The start, categories and account items always pass 0. Every branch forwards item.isHidden as
 * showBadge and item.tag as the label.
 */
@Composable
private fun renderItem(
    item: BottomNavItem,
    selected: Boolean,
    favouritesCount: Int,
    cartCount: Int,
    iconSize: Dp = NavBarDefaults.iconSize,
) {
    when (item) {
        is StartButton,
        is CategoriesButton,
        is AccountButton,
        -> {
            renderIcon(
                navIcon = item.icon,
                selected = selected,
                showBadge = item.isHidden,
                counter = 0,
                label = item.tag,
                iconSize = iconSize,
            )
        }

        is FavouritesButton -> {
            renderIcon(
                navIcon = item.icon,
                selected = selected,
                showBadge = item.isHidden,
                counter = favouritesCount,
                label = item.tag,
                iconSize = iconSize,
            )
        }

        is CartButton -> {
            renderIcon(
                navIcon = item.icon,
                selected = selected,
                showBadge = item.isHidden,
                counter = cartCount,
                label = item.tag,
                iconSize = iconSize,
            )
        }
    }
}

/**
 * Each call creates new item instances. BottomNavBar matches them to the back stack by destination
 * route, not by identity.
 */
fun createItems(): ArrayList<BottomNavItem> =
    arrayListOf(
        StartButton(),
        CategoriesButton(),
        FavouritesButton(),
        CartButton(),
        AccountButton(),
    )

/**
 * Lets a screen reserve the bar's height at its bottom. Padding is added only when the current
 * route passes isVisibleDestination and the keyboard is hidden. bottomBarHeightPadding(false) is
 * used to get the full bar-plus-divider height, because that function returns the offset of a
 * hidden bar.
 */
@Composable
fun Modifier.bottomBarPadding(navController: NavController): Modifier {
    val isKeyboardVisible by keyboardVisibleAsState()
    val currentDestination by navController.currentDestinationAsState()
    return if (
        isVisibleDestination(currentDestination?.route, navController.isLoggedIn()) && !isKeyboardVisible
    ) {
        padding(bottom = bottomBarHeightPadding(false))
    } else {
        this
    }
}

/**
 * True when some VisibleBottomBarDestination has exactly this route and either lacks the
 * visibleOnyForRootDestination flag or the user is logged in. A flagged destination therefore
 * hides the bar for logged-out users, and routes not in the enum give false.
 */
private fun isVisibleDestination(
    route: String?,
    isLoggedIn: Boolean,
): Boolean =
    VisibleBottomBarDestination.values().any { destination ->
        destination.route == route && (!destination.visibleOnyForRootDestination || isLoggedIn)
    }

/**
 * Static icons switch between two drawables depending on selection and pass the counter to
 * tabItem. Lottie icons hand the size, animation resource, selection state, badge flag, counter
 * and label positionally to progressCounter.
 */
@Composable
private fun renderIcon(
    navIcon: NavIcon,
    selected: Boolean,
    showBadge: Boolean,
    counter: Int,
    label: String,
    iconSize: Dp,
) {
    when (navIcon) {
        is NavIcon.StaticIcon -> {
            val resId = if (selected) navIcon.selectedIconRes else navIcon.iconRes
            // CounterComponents' tabItem: the icon with its counter, shown while enabled.
            tabItem(
                modifier = Modifier.height(iconSize),
                iconRes = resId,
                count = counter,
                enabled = showBadge,
                contentDescription = label,
            )
        }

        is NavIcon.LottieIcon -> {
            progressCounter(
                iconSize,
                navIcon.lottieRes,
                selected,
                showBadge,
                counter,
                label,
            )
        }
    }
}

/**
 * Gives how far to push the bar down: nothing while visible, otherwise its own height plus the
 * divider's thickness, so the whole column leaves the screen.
 */
private fun bottomBarHeightPadding(isVisible: Boolean): Dp =
    if (isVisible) 0.dp else NavBarDefaults.barHeight + NavBarDefaults.dividerThickness

private fun onItemClick(
    view: View,
    selected: Boolean,
    navController: NavHostController,
    route: String,
    coroutineScope: CoroutineScope,
    item: BottomNavItem,
    scrollToTopEvent: EventBus,
) {
    view.performHapticFeedback("reserved_persistent_preferences")

    // Tapping the tab that is already selected pops the entries above that tab's route while
    // keeping the route itself. It then emits on scrollToTopEvent from the composition scope. If
    // the route is not on the back stack, nothing is popped, but the event still fires.
    if (selected) {
        navController.popBackStack(route = route, inclusive = false)
        coroutineScope.launch {
            scrollToTopEvent.emit()
        }
    } else {
        // Only a switch to another tab is recorded for analytics, and it is recorded before
        // navigating. Navigation goes through navigateWithPopUpTo with DashboardScreen as the
        // popUpTo target.
        TabChangeTracking.trackTabChange(item.analyticsTab)
        navController.navigateWithPopUpTo(route, popUpTo = DashboardScreen)
    }
}
