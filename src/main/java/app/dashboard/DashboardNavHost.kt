/*
 * Hosts the app's root navigation graph inside a modal bottom-sheet layout, with a bottom
 * navigation bar around it and a snackbar host above it, and hands shared objects to every
 * destination. Deep-link emissions from MainViewModel are acted on only once the current screen
 * has settled. They are held back while a splash or market-selection screen is on top; otherwise
 * handleEffect turns them into one or more navigations, often resetting to a top-level tab first.
 * Agreement and DMA events from the same view model open the agreements sheet or the DMA
 * agreements destination. Every destination change sends a screen-view analytics call and
 * dismisses the keyboard, and pausing does the same cleanup.
 */
package app.dashboard

import android.content.Context
import android.os.Bundle
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskArgs
import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskViewModel
import com.prirovan.app.presentation.dashboard.shop.subcategories.products.CategoriesSource
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.defaults.RootNavGraphDefaultAnimations
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.navigation.navigate
import com.ramcosta.composedestinations.utils.findDestination
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import app.ui.util.EventBus
import app.ui.util.navigateWithPopUpTo
import app.core.openUrl
import app.cart.product.DeeplinkAwareViewModel.DeepLinkEmission
import app.deeplink.DeepLinkManager.DeepLinkEvent
import app.image.ErrorReporter
import app.graphs.NavGraphs
import app.lifecycle.OnLifecycleEvent
import app.navigation.SplashScreenDestination
import app.navigation.SearchProductsScreen
import app.search.SearchViewModel
import app.navigation.AccountScreen
import app.navigation.DmaAgreementsDestination
import app.navigation.OrderScreen
import app.navigation.CartDestination
import app.navigation.HelpDeskScreen
import app.navigation.OrdersScreen
import app.navigation.CategoryProductsScreen
import app.navigation.DashboardScreen
import app.navigation.SetPasswordScreen
import app.navigation.ProductScreen
import app.navigation.SelectMarketDestination
import app.navigation.ShopScreen
import app.navigation.WishlistDestination
import app.tracking2.AnalyticsTracker
import app.ui.theme2.AppTheme
import app.ui.theme2.NavSnackbarHost
import app.ui.theme2.SnackbarHandler
import app.ui.theme2.ThemeProvider
import org.koin.androidx.compose.koinViewModel
import androidx.compose.animation.ExperimentalAnimationApi
import com.prirovan.app.presentation.dashboard.start.DashboardViewModel
import agreements3.showAgreementsSheet
import app.analytics2.AnalyticsEvents
import app.analytics.events2.ScreenViewTracking
// EventTracking and BrandScreen are declared nowhere, and no brand screen exists (README, "Lines left commented out"):
// import app.analytics.events.EventTracking
// import app.navigation.BrandScreen

// Deep links arriving while one of these screens is shown are deferred
private val startDestinations: List<String> =
	listOf(
		SelectMarketDestination.route,
		SplashScreenDestination.route,
	)

/**
 * Builds the navigation state once per composition: sheet state, bottom-sheet navigator, nav
 * controller, snackbar handler and event bus. It starts the listeners and event collectors, then
 * lays out the sheet, the bottom bar, the nav host and the snackbar host.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterialNavigationApi::class, ExperimentalComposeUiApi::class, ExperimentalAnimationApi::class)
@Suppress("DEPRECATION")
@Composable
internal fun DashboardNavHost(mainViewModel: MainViewModel = koinViewModel()) {
	// With skipHalfExpanded the sheet moves straight between hidden and fully expanded. The same
	// state object drives the bottom-sheet navigator and is also given to destinations, so a
	// screen that changes it acts on the sheet the navigator shows.
	val modalSheetState = rememberModalBottomSheetState(
		ModalBottomSheetValue.Hidden,
		animationSpec = SwipeableDefaults.AnimationSpec,
		skipHalfExpanded = true,
	)
	val keyboardController = LocalSoftwareKeyboardController.current
	val focusManager = LocalFocusManager.current
	val navController = rememberNavController()
	// This is the BottomSheetNavigator built on modalSheetState; it is remembered per sheet state,
	// so one instance is reused across recompositions.
	val sheetSnackbarVisibleState = rememberSnackbarState(modalSheetState)

	val coroutineScope = rememberCoroutineScope()
	// Keyed on the coroutine scope, so snackbars shown through the handler are launched in this
	// composition's scope and a new handler is made only if the scope changes.
	val snackbarHandler = remember(coroutineScope) { SnackbarHandler(coroutineScope) }
	// The navigator must be registered before DestinationsNavHost builds the graph so bottom-sheet
	// destinations can be shown. The call repeats on each recomposition with the same remembered
	// instance.
	navController.navigatorProvider.addNavigator(sheetSnackbarVisibleState)
	// Remembered with no key, so the bottom bar and every destination share a single bus for the
	// life of this composition.
	val eventBus = remember { EventBus() }

	// A new listener object is created on every recomposition, but the effect below registers only
	// the one from the first composition, along with the keyboard controller and focus manager it
	// captured.
	val destinationListener =
		NavController.OnDestinationChangedListener { controller, destination, arguments ->
			onDestinationChanged(keyboardController, focusManager, controller, destination, arguments)
		}

	// Add listener on composition
	DisposableEffect(Unit) {
		navController.addOnDestinationChangedListener(destinationListener)
		onDispose {
			// Unregistering on dispose stops the controller from calling into a listener that
			// holds references from a composition that has left.
			navController.removeOnDestinationChangedListener(destinationListener)
		}
	}

	// Hides the keyboard and drops focus when the lifecycle pauses, so no text field keeps the
	// keyboard up in the background.
	OnLifecycleEvent(onPause = {
		onNavigationDisposed(keyboardController, focusManager)
	})

	// Deep links are collected separately from the agreement and DMA events because they depend on
	// the RESUMED state and may be deferred.
	collectDashboardEventsWithState(
		flow = mainViewModel.deepLinkEvents,
		navController = navController,
		mainViewModel = mainViewModel,
		releaseDefferDeeplinkUri = mainViewModel::releaseDefferDeeplinkUri,
		setDefferDeeplinkUri = mainViewModel::setDefferDeeplinkUri
	)


	collectDashboardEvents(
		navController = navController,
		mainViewModel = mainViewModel,
	)

	AppTheme {
		Box(
			modifier =
				Modifier
					.fillMaxSize()
					.semantics {
						// Exposes Compose test tags as resource ids, so UI automation tools
						// outside the app can find nodes by tag.
						testTagsAsResourceId = true
					},
			contentAlignment = Alignment.TopStart,
		) {
			// Destinations that belong to the bottom-sheet navigator open as a sheet over the
			// content. The scrim takes the theme's surface colour and the sheet has no elevation.
			ModalBottomSheetLayout(
				bottomSheetNavigator = sheetSnackbarVisibleState,
				modifier = Modifier.systemBarsPadding(),
				sheetElevation = 0.dp,
				scrimColor = ThemeProvider.colors.surface,
				content = {
					BottomNavBar(
						navController,
						eventBus,
						cartCount = mainViewModel.cartSize.collectAsStateWithLifecycle().value,
						favouritesCount = mainViewModel.wishlistProductsCount.collectAsStateWithLifecycle().value,
					) {
						// Every root-graph transition fades in and out over 400 ms.
						DestinationsNavHost(
							navGraph = NavGraphs.root,
							navController = navController,
							engine = rememberAnimatedNavHostEngine(
								rootDefaultAnimations = RootNavGraphDefaultAnimations(
									enterTransition = { fadeIn(animationSpec = tween(400)) },
									exitTransition = { fadeOut(animationSpec = tween(400)) },
								),
							),
							dependenciesContainerBuilder = {
								dependency(snackbarHandler)
								dependency(eventBus)
								dependency(modalSheetState)

								val onboardingGraphRoute = requireNotNull(navBackStackEntry.destination.route)
								if (NavGraphs.account.findDestination(onboardingGraphRoute) != null) {
									// For any destination inside the account graph, the back-stack
									// entry of the account graph itself is looked up. It is
									// remembered per entry, so the lookup runs again only when the
									// destination's entry changes.
									val parentEntry = remember(navBackStackEntry) {
										navController.getBackStackEntry(NavGraphs.account.route)
									}
									// Scoping to the graph entry gives all account-graph screens
									// one shared HelpDeskViewModel, which lives until the whole
									// graph is popped. requireNotNull above throws if a
									// destination has no route.
									dependency(koinViewModel<HelpDeskViewModel>(viewModelStoreOwner = parentEntry))
								}

								val settingsGraphRoute = requireNotNull(navBackStackEntry.destination.route)
								if (NavGraphs.settings.findDestination(settingsGraphRoute) != null) {
									val parentEntry = remember(navBackStackEntry) {
										navController.getBackStackEntry(NavGraphs.settings.route)
									}
									// The same scoping for the settings graph gives its screens
									// one shared SearchViewModel.
									dependency(koinViewModel<SearchViewModel>(viewModelStoreOwner = parentEntry))
								}

							},
						)
					}
					NavSnackbarHost(Modifier.align(Alignment.BottomCenter), navController, snackbarHandler)
				},
			)
		}
	}
}

/**
 * Remembers a BottomSheetNavigator per sheet state; if a different state object is passed, a new
 * navigator is created for it.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterialNavigationApi::class)
@Composable
private fun rememberSnackbarState(
	modalSheetState: ModalBottomSheetState,
): BottomSheetNavigator = remember(modalSheetState) { BottomSheetNavigator(modalSheetState) }

/**
 * Runs on every destination change. It records the screen view first, then dismisses the keyboard.
 */
private fun onDestinationChanged(
	keyboardController: SoftwareKeyboardController?,
	focusManager: FocusManager,
	controller: NavController,
	destination: NavDestination,
	arguments: Bundle?,
) {
	// A destination without a route is tracked under an empty string. The tracker gets the
	// arguments plus the screen list, route-event map, route patterns and manually tracked routes
	// from AnalyticsEvents, each cast to the concrete type it expects.
	with(app.analytics.events2.ScreenViewTracking) { app.tracking2.AnalyticsTracker.trackRouteScreen(destination.route ?: "", arguments, app.analytics2.AnalyticsEvents.getScreenEvents() as ArrayList<app.analytics.data.ScreenInfo>, app.analytics2.AnalyticsEvents.getRouteEventMap() as Map<String, Any>, app.analytics2.AnalyticsEvents.getRoutePatterns() as Map<String, String>, app.analytics2.AnalyticsEvents.getManuallyTrackedRoutes() as Set<String>) }
	keyboardController?.hide()
	// Passing true forces focus to clear even if the focused node would keep it.
	focusManager.clearFocus(true)
}

/**
 * The same keyboard and focus cleanup as on destination change, without analytics; it is called on
 * pause.
 */
private fun onNavigationDisposed(
	keyboardController: SoftwareKeyboardController?,
	focusManager: FocusManager,
) {
	keyboardController?.hide()
	focusManager.clearFocus(true)
}

@OptIn(ExperimentalCoroutinesApi::class)
@Composable
private fun collectDashboardEventsWithState(
	flow: Flow<DeepLinkEmission?>,
	navController: NavHostController,
	mainViewModel: MainViewModel,
	releaseDefferDeeplinkUri: () -> Unit,
	setDefferDeeplinkUri: () -> Unit
) {
	val context = LocalContext.current
	// Collection runs only while the lifecycle is at least RESUMED and stops below it; the value
	// starts as null, so nothing runs until the first emission.
	val event = flow.collectAsStateWithLifecycle(initialValue = null, minActiveState = Lifecycle.State.RESUMED).value
	// A link waits until the current screen has settled (its entry is RESUMED once its transition has ended), so it
	// never navigates while the nav host is still in a transition, such as the splash's hand-over to the dashboard.
	LaunchedEffect(event) {
		// A null emission or a null inner event does nothing. Because the effect is keyed on the
		// emission, a new, unequal emission cancels a link still waiting below and handles the new
		// one instead.
		event?.event?.let { dashboardEvent ->
			navController.currentBackStackEntryFlow.flatMapLatest { it.lifecycle.currentStateFlow }.first { it == Lifecycle.State.RESUMED }
			// The route is read after the wait, so it belongs to the screen that is settled on
			// top.
			val navBackStackEntryRoute = navController.currentBackStackEntry?.destination?.route
			// Search history is cleared for every non-null link, whether it is deferred or
			// handled.
			mainViewModel.clearSearchHistory()
			if (navBackStackEntryRoute in startDestinations) {
				// While a start destination is shown, the link is marked as deferred instead of
				// being navigated.
				setDefferDeeplinkUri()
			} else {
				ErrorReporter.reportFailure(
					runCatching {
						// Any exception from the navigations, such as an unknown route, is caught
						// and passed to the error reporter so it does not escape the effect.
						handleEffect(dashboardEvent, navController, mainViewModel, context)
					},
				)
				// Runs after handling, whether or not handleEffect threw.
				releaseDefferDeeplinkUri()
			}
		}
	}
}

@Composable
private fun collectDashboardEvents(navController: NavHostController, mainViewModel: MainViewModel) {
	// Keyed on Unit, so collection starts once and stops when this composable leaves. Each collect
	// suspends until its flow ends, so the two collectors need separate child coroutines to run
	// side by side.
	LaunchedEffect(Unit) {
		launch {
			mainViewModel.agreementEvents.collect { event ->
				when (event) {
					is DashboardViewModel.NavEvent.NavToAgreements -> {
						navController.showAgreementsSheet(event.status)
					}
				}
			}
		}
		launch {
			mainViewModel.dmaEvents.collect { event ->
				when (event) {
					// The DMA event resets to the DMA agreements destination through
					// navigateToHome with inclusive left false.
					DashboardViewModel.DmaNavEvent.NavToDma -> navController.navigateToHome()
				}
			}
		}
	}
}

// Each Direction goes by its route string: NavController's own navigate(route: T) would take the
// Direction object itself as a serializable route.
private fun navigateToSearchResults(navController: NavController, query: String) {
	navController.navigate(
		SearchProductsScreen(SearchProductsScreen.NavArgs(query)).route,
	)
}

// BrandScreen is declared nowhere and no brand screen exists (README, "Lines left commented out"):
// private fun navigateToBrand(navController: NavController, brandId: String) {
// 	navController.navigate(BrandScreen(brandId))
// }

private fun navigateToCategory(navController: NavController, categoryName: String, categoryId: String) {
	// Category deep links are built with CategoriesSource.DASHBOARD as their source.
	navController.navigate(
		CategoryProductsScreen.createRoute(
			categoriesSource = CategoriesSource.DASHBOARD,
			categoryId = categoryId,
			categoryName = categoryName,
		).route,
	)
}

private fun navigateToProduct(navController: NavController, sku: String, productId: Long) {
	navController.navigate(
		// The product page opens by SKU; its arguments hold no product id.
		ProductScreen(ProductScreen.NavArgs(sku = sku)).route,
	)
}

// private fun navigateToBrand(navController: NavController, brandId: String) {
// 	navController.navigate(BrandScreen(brandId))
// }

private fun navigateToOrders(navController: NavController) {
	navController.navigate(OrdersScreen.createRoute().route)
}

private fun navigateToOrdersWithRefresh(navController: NavController) {
	// The same orders route, with true passed to createRoute; deep links with refresh use it.
	navController.navigate(OrdersScreen.createRoute(true).route)
}

private fun navigateToOrder(navController: NavController, orderNumber: String) {
	// Only the order number is given; the route's second argument is null.
	navController.navigate(OrderScreen.buildRoute(orderNumber, null).route)
}

private fun navigateToHelpDesk(navController: NavController, args: HelpDeskArgs) {
	navController.navigate(
		HelpDeskScreen(HelpDeskScreen.NavArgs(args)).route,
	)
}

/**
 * With launchSingleTop, navigating while this destination is already on top reuses that entry
 * instead of stacking a second copy. The inclusive flag is part of the route.
 */
fun NavController.navigateToHome(inclusive: Boolean = false) {
	navigate(DmaAgreementsDestination.buildRoute(inclusive).route) {
		launchSingleTop = true
	}
}

/**
 * Maps one deep-link event to navigations. Within a branch, the calls run in order and build a
 * back stack. For example, OrderDetails goes to Account, then Orders, then the order, so Back
 * moves from the order to the orders list and then to the account.
 */
@Suppress("DEPRECATION")
private fun handleEffect(
	event: DeepLinkEvent,
	navController: NavController,
	mainViewModel: MainViewModel,
	context: Context,
) {
	// Computed before the when, so after any branch the code knows whether to mark the link
	// handled.
	val isDashboard = event is DeepLinkEvent.Dashboard
	when (event) {
		is DeepLinkEvent.Dashboard -> {
			// Shows the dashboard through navigateWithPopUpTo, with the dashboard as both target
			// and pop-up point.
			navController.navigateWithPopUpTo(DashboardScreen.route, DashboardScreen, DashboardScreen)
		}
		DeepLinkEvent.Account -> {
			navController.navigateWithPopUpTo(
				route = AccountScreen.route,
				currentScreen = AccountScreen,
				popUpTo = DashboardScreen,
			)
		}

		is DeepLinkEvent.Cart -> {
			navController.navigateWithPopUpTo(CartDestination.route, CartDestination, DashboardScreen)
		}
		DeepLinkEvent.Wishlist -> {
			navController.navigateWithPopUpTo(WishlistDestination.route, WishlistDestination, DashboardScreen)
		}
		DeepLinkEvent.AccountOrders -> {
			navController.navigateWithPopUpTo(
				route = AccountScreen.route,
				currentScreen = AccountScreen,
				popUpTo = DashboardScreen,
			)
			// Orders is pushed on top of the Account tab, so Back from orders returns to the
			// account screen.
			navigateToOrders(navController)
		}

		is DeepLinkEvent.Product -> {
			// EventTracking is declared nowhere (README, "Lines left commented out"):
			// EventTracking.trackEvents()
			navigateToProduct(navController, event.sku, event.productId)
		}

		is DeepLinkEvent.Search -> {
			navigateToSearchResults(navController, event.query)
		}
		is DeepLinkEvent.Shop -> {
			navController.navigateWithPopUpTo(
				route = ShopScreen.route,
				currentScreen = ShopScreen,
				popUpTo = DashboardScreen,
			)
			// The Shop tab is shown first and the category is pushed on top of it.
			navigateToCategory(navController, event.categoryName, event.categoryId)
		}

		is DeepLinkEvent.OrderDetails -> {
			navController.navigateWithPopUpTo(
				route = AccountScreen.route,
				currentScreen = AccountScreen,
				popUpTo = DashboardScreen,
			)
			navigateToOrders(navController)
			// Three steps in a row: the Account tab, the orders list, then the single order.
			navigateToOrder(navController, event.orderNumber)
		}

		is DeepLinkEvent.Url -> context.openUrl(event.url)
		is DeepLinkEvent.Brand -> {
			// BrandScreen is declared nowhere (README, "Lines left commented out"):
			// navController.navigateWithPopUpTo(
			// 	route = ShopScreen.route,
			// 	currentScreen = ShopScreen,
			// 	popUpTo = DashboardScreen,
			// )
			// navigateToBrand(navController, event.brand)
		}

		is DeepLinkEvent.AccountWithRefresh -> {
			navController.navigateWithPopUpTo(
				route = AccountScreen.route,
				currentScreen = AccountScreen,
				popUpTo = DashboardScreen,
			)
			// Same stack as AccountOrders, but the orders screen is opened through the refresh
			// route.
			navigateToOrdersWithRefresh(navController)
		}

		is DeepLinkEvent.SetPassword -> navController.navigate(SetPasswordScreen.createRoute(event.resetToken, event.customerId).route)

		is DeepLinkEvent.Help -> {
			navController.navigateWithPopUpTo(
				route = AccountScreen.route,
				currentScreen = AccountScreen,
				popUpTo = DashboardScreen,
			)
			// The help desk opens on top of the Account tab with the link's arguments.
			navigateToHelpDesk(navController, event.args)
		}
	}
	// Every event other than Dashboard is reported to the view model as handled, including those
	// that only open a URL.
	if (!isDashboard) {
		mainViewModel.onDeepLinkHandled()
	}
}
