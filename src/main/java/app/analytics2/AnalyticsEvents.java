package app.analytics2;

import com.prirovan.core.analytics.tracking.data.AnalyticsContentGroupScreen;

import destinations.AccountAddressDestination;
import destinations.AccountAddressesDestination;
import destinations.AccountDestination;
import destinations.AlreadySignedUpDestination;
import destinations.AppSettingsDestination;
import destinations.AppearanceSettingsDestination;
import destinations.AvailabilityDestination;
import destinations.BankAccountDestination;
import destinations.BillingAddressDestination;
import app.navigation.BillingAddressesDestination;
import destinations.BlikOneClickInfoDestination;
import destinations.BraintreePaypalCheckoutInfoDestination;
import destinations.BraintreePaypalVaultInfoDestination;
import destinations.CancelOrderDestination;
import destinations.CancelReturnDestination;
import destinations.CartDeliveryPreviewDestination;
import app.navigation.CartDestination;
import destinations.CartProductQuantityDestination;
import destinations.CategoriesDestination;
import destinations.CategoryProductsFiltersDestination;
import destinations.CategoryProductsListDestination;
import destinations.ChangePasswordDestination;
import destinations.CheckoutAddressDestination;
import destinations.CheckoutAddressDetailsDestination;
import destinations.CheckoutAddressFormDestination;
import destinations.CheckoutAddressesDestination;
import destinations.CheckoutBillingDestination;
import destinations.CheckoutCancelingDestination;
import destinations.CheckoutDeliveryDestination;
import destinations.CheckoutDestination;
import destinations.CheckoutPaymentDestination;
import destinations.CheckoutPaymentWebViewDestination;
import destinations.CheckoutPickupPointsDestination;
import destinations.CheckoutProductsDestination;
import destinations.CheckoutSummaryDestination;
import destinations.CheckoutWebViewDestination;
import destinations.ComplaintDefectDateDestination;
import destinations.ComplaintResolutionDestination;
import destinations.ComplaintReturnDestination;
import destinations.ComplaintReturnSummaryDestination;
import app.navigation.ContactFormDestination;
import destinations.ContactPhoneDestination;
import destinations.DeliveryMethodsDestination;
import destinations.DisplayPrivacyPolicyDestination;
import destinations.DisplayTermsDestination;
import destinations.FavouriteOptionsDestination;
import destinations.FavouritesDestination;
import destinations.FeedbackDestination;
import destinations.ForgotPasswordConfirmationDestination;
import destinations.ForgotPasswordDestination;
import destinations.GuestSheetDestination;
import destinations.HelpDeskDestination;
import destinations.HelpDeskSectionDestination;
import app.navigation.HelpDeskSubjectDestination;
import destinations.HomeDestination;
import destinations.InfoSheetDestination;
import destinations.InvoicesDestination;
import destinations.LegalInformationDestination;
import destinations.LocationPermissionSettingsDestination;
import destinations.LoyaltyBarcodeBenefitsDestination;
import destinations.LoyaltyBarcodeDestination;
import app.navigation.NewsletterConfirmationDestination;
import destinations.NewsletterSubscriptionDestination;
import destinations.NotificationsAndConsentsDestination;
import destinations.OrderDetailsDestination;
import destinations.OrderEditDestination;
import app.navigation.OrderProductsSheetDestination;
import app.navigation.OrderShortenedSheetDestination;
import destinations.OrdersDestination;
import app.navigation.OrdersSheetDestination;
import destinations.PayPoInStoreExternalTermsDestination;
import destinations.PayPoInStorePaymentDestination;
import destinations.PaymentBankSelectionDestination;
import app.navigation.PersonalDataDestination;
import destinations.PickupPointsDestination;
import destinations.PrePaymentSectionSheetDestination;
import destinations.PrivacyPolicyChangeDestination;
import destinations.ProductDetailsDestination;
import app.navigation.ProductGalleryDestination;
import destinations.ProductMaterialsDestination;
import destinations.ProductSizeShopAvailabilityDestination;
import destinations.ProductSizeTableDestination;
import destinations.ProductsSortMethodsDestination;
import destinations.ProfileDestination;
import destinations.RateAppDestination;
import destinations.RemoveAccountDestination;
import destinations.RemoveAccountStartedSheetDestination;
import destinations.ReturnDestination;
import destinations.ReturnDetailsDestination;
import destinations.ReturnInstructionsDestination;
import destinations.ReturnReasonDestination;
import destinations.ReturnSelectCourierDateDestination;
import destinations.ReturnSelectShippingAddressDestination;
import app.navigation.ScannerDestination;
import destinations.SearchProductByCodeDestination;
import destinations.SearchProductsFiltersDestination;
import destinations.SearchProductsListDestination;
import app.navigation.SelectMarketDestination;
import destinations.SelectMarketSheetDestination;
import destinations.SelectShippingAddressDestination;
import destinations.SelectSubjectDestination;
import destinations.SetPasswordDestination;
import destinations.ShippingDestination;
import app.navigation.SignInDestination;
import destinations.SignOutDestination;
import app.navigation.SignUpDestination;
import destinations.SizeSelectionDestination;
import destinations.SplashDestination;
import destinations.SubcategoriesDestination;
import destinations.TermsChangeDestination;
import destinations.WebViewDestination;

import events.ScreenEvent;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import tuples.Tuples;

/**
 * Analytics screen events, keyed by the base route of their destination.
 */
public abstract class AnalyticsEvents {

  /**
   * Each entry pairs a destination's base route with an event name and a content group. The base
   * routes are read from the destination singletons once, when this class is first loaded. Event
   * names are not unique. "ProductsListEvent" covers both the category list (CATEGORY) and the
   * search list (SEARCH). "AddressEvent" is shared by three checkout address screens and the
   * account address screen, and "AddressesEvent" is shared by checkout and account. Only the route
   * tells those entries apart, so a lookup by name can match several. Each destination appears at
   * most once.
   */
  private static final ArrayList SCREEN_EVENTS = CollectionsKt.arrayListOf(new ScreenEvent[]{
      new ScreenEvent(HomeDestination.INSTANCE.getBaseRoute(), "HomeEvent", AnalyticsContentGroupScreen.HOME),
      new ScreenEvent(ForgotPasswordDestination.INSTANCE.getBaseRoute(), "ForgotPasswordEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenEvent(ForgotPasswordConfirmationDestination.INSTANCE.getBaseRoute(), "ForgotPasswordConfirmationEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenEvent(SetPasswordDestination.INSTANCE.getBaseRoute(), "SetPasswordEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenEvent(SignInDestination.INSTANCE.getBaseRoute(), "SignInEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenEvent(GuestSheetDestination.INSTANCE.getBaseRoute(), "GuestSheetEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenEvent(SignUpDestination.INSTANCE.getBaseRoute(), "SignUpEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenEvent(AlreadySignedUpDestination.INSTANCE.getBaseRoute(), "AlreadySignedUpEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenEvent(AppSettingsDestination.INSTANCE.getBaseRoute(), "AppSettingsEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(AppearanceSettingsDestination.INSTANCE.getBaseRoute(), "AppearanceSettingsEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(LegalInformationDestination.INSTANCE.getBaseRoute(), "LegalInformationEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(DisplayPrivacyPolicyDestination.INSTANCE.getBaseRoute(), "DisplayPrivacyPolicyEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(DisplayTermsDestination.INSTANCE.getBaseRoute(), "DisplayTermsEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(ProfileDestination.INSTANCE.getBaseRoute(), "ProfileEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(LoyaltyBarcodeDestination.INSTANCE.getBaseRoute(), "LoyaltyBarcodeEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(LoyaltyBarcodeBenefitsDestination.INSTANCE.getBaseRoute(), "LoyaltyBarcodeBenefitsEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(NotificationsAndConsentsDestination.INSTANCE.getBaseRoute(), "NotificationsAndConsentsEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(NewsletterConfirmationDestination.INSTANCE.getBaseRoute(), "NewsletterConfirmationEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(NewsletterSubscriptionDestination.INSTANCE.getBaseRoute(), "NewsletterSubscriptionEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(ChangePasswordDestination.INSTANCE.getBaseRoute(), "ChangePasswordEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(PersonalDataDestination.INSTANCE.getBaseRoute(), "PersonalDataEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(RemoveAccountDestination.INSTANCE.getBaseRoute(), "RemoveAccountEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(RemoveAccountStartedSheetDestination.INSTANCE.getBaseRoute(), "RemoveAccountStartedSheetEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(TermsChangeDestination.INSTANCE.getBaseRoute(), "TermsChangeEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(PrivacyPolicyChangeDestination.INSTANCE.getBaseRoute(), "PrivacyPolicyChangeEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(PayPoInStorePaymentDestination.INSTANCE.getBaseRoute(), "BelneTraInStorePaymentEvent", AnalyticsContentGroupScreen.TRANSACTION),
      new ScreenEvent(PayPoInStoreExternalTermsDestination.INSTANCE.getBaseRoute(), "BelneTraInStoreExternalTermsEvent", AnalyticsContentGroupScreen.TRANSACTION),
      new ScreenEvent(CategoriesDestination.INSTANCE.getBaseRoute(), "CategoriesEvent", AnalyticsContentGroupScreen.CATEGORY),
      new ScreenEvent(SubcategoriesDestination.INSTANCE.getBaseRoute(), "SubcategoriesEvent", AnalyticsContentGroupScreen.CATEGORY),
      new ScreenEvent(ScannerDestination.INSTANCE.getBaseRoute(), "ScannerEvent", AnalyticsContentGroupScreen.SEARCH),
      new ScreenEvent(SearchProductByCodeDestination.INSTANCE.getBaseRoute(), "SearchProductByCodeEvent", AnalyticsContentGroupScreen.SEARCH),
      new ScreenEvent(ProductSizeShopAvailabilityDestination.INSTANCE.getBaseRoute(), "ProductSizeShopAvailabilityEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenEvent(AvailabilityDestination.INSTANCE.getBaseRoute(), "AvailabilityEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenEvent(ProductDetailsDestination.INSTANCE.getBaseRoute(), "ProductDetailsEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenEvent(ShippingDestination.INSTANCE.getBaseRoute(), "ShippingEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenEvent(CategoryProductsListDestination.INSTANCE.getBaseRoute(), "ProductsListEvent", AnalyticsContentGroupScreen.CATEGORY),
      new ScreenEvent(ProductMaterialsDestination.INSTANCE.getBaseRoute(), "ProductMaterialsEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenEvent(ProductSizeTableDestination.INSTANCE.getBaseRoute(), "ProductSizeTableEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenEvent(WebViewDestination.INSTANCE.getBaseRoute(), "WebViewEvent", AnalyticsContentGroupScreen.OTHER),
      new ScreenEvent(CategoryProductsFiltersDestination.INSTANCE.getBaseRoute(), "CategoryProductsFiltersEvent", AnalyticsContentGroupScreen.CATEGORY),
      new ScreenEvent(ProductsSortMethodsDestination.INSTANCE.getBaseRoute(), "ProductsSortMethodsEvent", AnalyticsContentGroupScreen.CATEGORY),
      new ScreenEvent(SearchProductsListDestination.INSTANCE.getBaseRoute(), "ProductsListEvent", AnalyticsContentGroupScreen.SEARCH),
      new ScreenEvent(SearchProductsFiltersDestination.INSTANCE.getBaseRoute(), "SearchProductsFiltersEvent", AnalyticsContentGroupScreen.SEARCH),
      new ScreenEvent(CartDestination.INSTANCE.getBaseRoute(), "CartEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(CartDeliveryPreviewDestination.INSTANCE.getBaseRoute(), "CartDeliveryPreviewEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(CartProductQuantityDestination.INSTANCE.getBaseRoute(), "CartProductQuantityEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(CheckoutDestination.INSTANCE.getBaseRoute(), "CheckoutEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(CheckoutDeliveryDestination.INSTANCE.getBaseRoute(), "CheckoutDeliveryEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(CheckoutAddressesDestination.INSTANCE.getBaseRoute(), "AddressesEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(CheckoutAddressDestination.INSTANCE.getBaseRoute(), "AddressEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(CheckoutAddressFormDestination.INSTANCE.getBaseRoute(), "AddressEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(CheckoutAddressDetailsDestination.INSTANCE.getBaseRoute(), "AddressEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(CheckoutBillingDestination.INSTANCE.getBaseRoute(), "BillingEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(CheckoutProductsDestination.INSTANCE.getBaseRoute(), "CheckoutProductsEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(CheckoutPaymentDestination.INSTANCE.getBaseRoute(), "CheckoutPaymentEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(PaymentBankSelectionDestination.INSTANCE.getBaseRoute(), "PaymentBankSelectionEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(CheckoutCancelingDestination.INSTANCE.getBaseRoute(), "CheckoutCancelingEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(BlikOneClickInfoDestination.INSTANCE.getBaseRoute(), "BlikOneClickInfoEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(BraintreePaypalCheckoutInfoDestination.INSTANCE.getBaseRoute(), "BraintreePaypalCheckoutInfoEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(BraintreePaypalVaultInfoDestination.INSTANCE.getBaseRoute(), "BraintreePaypalVaultInfoEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(PrePaymentSectionSheetDestination.INSTANCE.getBaseRoute(), "PrePaymentSectionSheetEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenEvent(FavouritesDestination.INSTANCE.getBaseRoute(), "FavouritesEvent", AnalyticsContentGroupScreen.WISHLIST),
      new ScreenEvent(FavouriteOptionsDestination.INSTANCE.getBaseRoute(), "FavouriteOptionsEvent", AnalyticsContentGroupScreen.WISHLIST),
      new ScreenEvent(SplashDestination.INSTANCE.getBaseRoute(), "SplashEvent", AnalyticsContentGroupScreen.OTHER),
      new ScreenEvent(LocationPermissionSettingsDestination.INSTANCE.getBaseRoute(), "LocationPermissionSettingsEvent", AnalyticsContentGroupScreen.OTHER),
      new ScreenEvent(SizeSelectionDestination.INSTANCE.getBaseRoute(), "SizeSelectionEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenEvent(HelpDeskDestination.INSTANCE.getBaseRoute(), "HelpDeskEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(HelpDeskSectionDestination.INSTANCE.getBaseRoute(), "HelpDeskSectionEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(HelpDeskSubjectDestination.INSTANCE.getBaseRoute(), "HelpDeskSubjectEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(ContactFormDestination.INSTANCE.getBaseRoute(), "ContactFormEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(SelectSubjectDestination.INSTANCE.getBaseRoute(), "SelectSubjectEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(ContactPhoneDestination.INSTANCE.getBaseRoute(), "ContactPhoneEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(SelectMarketDestination.INSTANCE.getBaseRoute(), "SelectMarketEvent", AnalyticsContentGroupScreen.OTHER),
      new ScreenEvent(SelectMarketSheetDestination.INSTANCE.getBaseRoute(), "SelectMarketSheetEvent", AnalyticsContentGroupScreen.OTHER),
      new ScreenEvent(AccountAddressesDestination.INSTANCE.getBaseRoute(), "AddressesEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(AccountAddressDestination.INSTANCE.getBaseRoute(), "AddressEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(BillingAddressesDestination.INSTANCE.getBaseRoute(), "BillingAddressesEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(BillingAddressDestination.INSTANCE.getBaseRoute(), "BillingAddressEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(SelectShippingAddressDestination.INSTANCE.getBaseRoute(), "SelectShippingAddressEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(OrdersDestination.INSTANCE.getBaseRoute(), "OrdersEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(OrderDetailsDestination.INSTANCE.getBaseRoute(), "OrderDetailsEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(InvoicesDestination.INSTANCE.getBaseRoute(), "InvoicesEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(CancelOrderDestination.INSTANCE.getBaseRoute(), "CancelOrderEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(CancelReturnDestination.INSTANCE.getBaseRoute(), "CancelReturnEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(ComplaintReturnDestination.INSTANCE.getBaseRoute(), "ComplaintReturnEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(ReturnReasonDestination.INSTANCE.getBaseRoute(), "ReturnReasonEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(ReturnDestination.INSTANCE.getBaseRoute(), "ReturnEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(ComplaintReturnSummaryDestination.INSTANCE.getBaseRoute(), "ComplaintReturnSummaryEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(ComplaintResolutionDestination.INSTANCE.getBaseRoute(), "ComplaintResolutionEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(ComplaintDefectDateDestination.INSTANCE.getBaseRoute(), "ComplaintDefectDateEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(OrdersSheetDestination.INSTANCE.getBaseRoute(), "OrdersSheetEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(BankAccountDestination.INSTANCE.getBaseRoute(), "BankAccountEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(ReturnDetailsDestination.INSTANCE.getBaseRoute(), "ReturnDetailsEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(ReturnInstructionsDestination.INSTANCE.getBaseRoute(), "ReturnInstructionsEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(ReturnSelectCourierDateDestination.INSTANCE.getBaseRoute(), "ReturnSelectCourierDate", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(ReturnSelectShippingAddressDestination.INSTANCE.getBaseRoute(), "ReturnSelectShippingAddress", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(OrderEditDestination.INSTANCE.getBaseRoute(), "OrderEditEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(OrderProductsSheetDestination.INSTANCE.getBaseRoute(), "OrderProductsSheetEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(OrderShortenedSheetDestination.INSTANCE.getBaseRoute(), "OrderShortenedSheetEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenEvent(RateAppDestination.INSTANCE.getBaseRoute(), "RateAppEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(FeedbackDestination.INSTANCE.getBaseRoute(), "FeedbackEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenEvent(SignOutDestination.INSTANCE.getBaseRoute(), "SignOutEvent", AnalyticsContentGroupScreen.ACCOUNT)});

  /**
   * Nothing in this class adds to this map, so getRouteEventMap always returns an empty map.
   */
  private static final Map ROUTE_EVENT_MAP = MapsKt.emptyMap();

  /**
   * A state event is the screen's base route plus '#' and a state name, for example the sign-up
   * base route followed by "#SuccessScreenState". One destination can therefore yield several
   * events told apart only by that suffix. This one is in TRANSACTION, while SignUpEvent in the
   * list is in LOGIN.
   */
  private static final ScreenEvent SIGN_UP_SUCCESS_EVENT = new ScreenEvent("SignUpSuccessEvent",
      SignUpDestination.INSTANCE.getBaseRoute() + "#SuccessScreenState", AnalyticsContentGroupScreen.TRANSACTION);

  /**
   * This uses the same plain base route as the CategoriesEvent entry in SCREEN_EVENTS, with no '#'
   * suffix. Both are in the CATEGORY group, so only the event name differs.
   */
  private static final ScreenEvent CATEGORIES_SECTION_EVENT = new ScreenEvent("CategoriesSectionEvent",
      CategoriesDestination.INSTANCE.getBaseRoute(), AnalyticsContentGroupScreen.CATEGORY);

  /**
   * This is built from the same base route and HOME group as the HomeEvent entry in SCREEN_EVENTS.
   * Only the event name separates the two.
   */
  private static final ScreenEvent DASHBOARD_SECTION_EVENT = new ScreenEvent("DashboardSectionEvent",
      HomeDestination.INSTANCE.getBaseRoute(), AnalyticsContentGroupScreen.HOME);

  /**
   * The account base route itself is in MANUALLY_TRACKED_ROUTES and has no SCREEN_EVENTS entry. It
   * is reported either as this "#SignedIn" variant or as the "#Guest" one below.
   */
  private static final ScreenEvent ACCOUNT_EVENT = new ScreenEvent("AccountEvent",
      AccountDestination.INSTANCE.getBaseRoute() + "#SignedIn", AnalyticsContentGroupScreen.ACCOUNT);

  /**
   * This is the counterpart of ACCOUNT_EVENT on the same base route, distinguished only by the
   * "#Guest" suffix and the event name.
   */
  private static final ScreenEvent GUEST_EVENT = new ScreenEvent("GuestEvent",
      AccountDestination.INSTANCE.getBaseRoute() + "#Guest", AnalyticsContentGroupScreen.ACCOUNT);

  /**
   * The pickup points route is manually tracked. The map and list views are separate events, split
   * by the "#map" and "#list" suffixes.
   */
  private static final ScreenEvent PICKUP_POINT_MAP_EVENT = new ScreenEvent("PickupPointMapEvent",
      PickupPointsDestination.INSTANCE.getBaseRoute() + "#map", AnalyticsContentGroupScreen.HELP);

  private static final ScreenEvent PICKUP_POINT_LIST_EVENT = new ScreenEvent("PickupPointListEvent",
      PickupPointsDestination.INSTANCE.getBaseRoute() + "#list", AnalyticsContentGroupScreen.HELP);

  /**
   * The event name here is the same as PICKUP_POINT_MAP_EVENT's. The route and the CHECKOUT group
   * are what separate the checkout pickup flow from the standalone one, which uses the HELP group.
   */
  private static final ScreenEvent CHECKOUT_PICKUP_POINT_MAP_EVENT = new ScreenEvent("PickupPointMapEvent",
      CheckoutPickupPointsDestination.INSTANCE.getBaseRoute() + "#map", AnalyticsContentGroupScreen.CHECKOUT);

  /**
   * This shares its name with PICKUP_POINT_LIST_EVENT. Only the checkout pickup route and the
   * CHECKOUT group distinguish it.
   */
  private static final ScreenEvent CHECKOUT_PICKUP_POINT_LIST_EVENT = new ScreenEvent("PickupPointListEvent",
      CheckoutPickupPointsDestination.INSTANCE.getBaseRoute() + "#list", AnalyticsContentGroupScreen.CHECKOUT);

  /**
   * This shares the scanner base route with ScannerEvent. The "#PermissionNotGrantedState" suffix
   * marks the state, and the group changes from SEARCH to OTHER.
   */
  private static final ScreenEvent SCANNER_PERMISSION_NOT_GRANTED_EVENT = new ScreenEvent("ScannerPermissionNotGrantedEvent",
      ScannerDestination.INSTANCE.getBaseRoute() + "#PermissionNotGrantedState", AnalyticsContentGroupScreen.OTHER);

  /**
   * Four checkout outcome events share the checkout base route and differ only in their '#'
   * suffix. All four are in TRANSACTION, whereas CheckoutEvent in SCREEN_EVENTS uses the bare
   * route and the CHECKOUT group. Each suffix must stay distinct from the other three.
   */
  private static final ScreenEvent CASH_ON_DELIVERY_SUCCESS_EVENT = new ScreenEvent("CashOnDeliverySuccessEvent",
      CheckoutDestination.INSTANCE.getBaseRoute() + "#CodSuccessScreenState", AnalyticsContentGroupScreen.TRANSACTION);

  /**
   * This shares the checkout base route with the other outcome events. Its suffix is
   * "#PaymentSuccessScreenState".
   */
  private static final ScreenEvent PAYMENT_SUCCESS_EVENT = new ScreenEvent("PaymentSuccessEvent",
      CheckoutDestination.INSTANCE.getBaseRoute() + "#PaymentSuccessScreenState", AnalyticsContentGroupScreen.TRANSACTION);

  /**
   * The failure event's suffix says "Error" ("#PaymentErrorScreenState"), while its event name
   * says "Failure".
   */
  private static final ScreenEvent PAYMENT_FAILURE_EVENT = new ScreenEvent("PaymentFailureEvent",
      CheckoutDestination.INSTANCE.getBaseRoute() + "#PaymentErrorScreenState", AnalyticsContentGroupScreen.TRANSACTION);

  /**
   * This is the pending counterpart of the two payment events above, on the same checkout base
   * route.
   */
  private static final ScreenEvent PAYMENT_PENDING_EVENT = new ScreenEvent("PaymentPendingEvent",
      CheckoutDestination.INSTANCE.getBaseRoute() + "#PaymentPendingScreenState", AnalyticsContentGroupScreen.TRANSACTION);

  /**
   * Every route in this set is absent from SCREEN_EVENTS, so these screens get no automatic list
   * entry. For three of them (Account, PickupPoints and CheckoutPickupPoints), the '#'-suffixed
   * events declared above are the events they are reported with. Keep a route out of SCREEN_EVENTS
   * when adding it here, or the screen ends up in both collections. Because setOf is used, two
   * destinations with the same base route would collapse into one element.
   */
  private static final Set MANUALLY_TRACKED_ROUTES = SetsKt.setOf(new String[]{
      ProductGalleryDestination.INSTANCE.getBaseRoute(),
      PickupPointsDestination.INSTANCE.getBaseRoute(),
      AccountDestination.INSTANCE.getBaseRoute(),
      InfoSheetDestination.INSTANCE.getBaseRoute(),
      DeliveryMethodsDestination.INSTANCE.getBaseRoute(),
      CheckoutPickupPointsDestination.INSTANCE.getBaseRoute(),
      CheckoutSummaryDestination.INSTANCE.getBaseRoute(),
      CheckoutWebViewDestination.INSTANCE.getBaseRoute(),
      CheckoutPaymentWebViewDestination.INSTANCE.getBaseRoute()});

  /**
   * Maps a base route to its route pattern with arguments.
   */
  private static final Map ROUTE_PATTERNS = MapsKt.mapOf(
      Tuples.to(CategoryProductsListDestination.INSTANCE.getBaseRoute(), CategoryProductsListDestination.INSTANCE.getRoute()),
      Tuples.to(ProductDetailsDestination.INSTANCE.getBaseRoute(), "product_screen?sku={sku}&product={product}"),
      Tuples.to(SearchProductsListDestination.INSTANCE.getBaseRoute(), "search_products_screen?{searchPhrase}"));

  /**
   * Each getter here returns the same static instance on every call. Nothing is built per call.
   */
  public static final ScreenEvent getGuestEvent() {
    return GUEST_EVENT;
  }

  public static final ScreenEvent getAccountEvent() {
    return ACCOUNT_EVENT;
  }

  public static final ScreenEvent getCashOnDeliverySuccessEvent() {
    return CASH_ON_DELIVERY_SUCCESS_EVENT;
  }

  public static final ScreenEvent getPaymentFailureEvent() {
    return PAYMENT_FAILURE_EVENT;
  }

  public static final ScreenEvent getPaymentSuccessEvent() {
    return PAYMENT_SUCCESS_EVENT;
  }

  public static final ScreenEvent getCheckoutPickupPointListEvent() {
    return CHECKOUT_PICKUP_POINT_LIST_EVENT;
  }

  public static final ScreenEvent getCheckoutPickupPointMapEvent() {
    return CHECKOUT_PICKUP_POINT_MAP_EVENT;
  }

  public static final ScreenEvent getDashboardSectionEvent() {
    return DASHBOARD_SECTION_EVENT;
  }

  public static final ScreenEvent getScannerPermissionNotGrantedEvent() {
    return SCANNER_PERMISSION_NOT_GRANTED_EVENT;
  }

  /**
   * Only three base routes have a pattern here. Map.get returns null for any other route. The
   * category pattern follows CategoryProductsListDestination.getRoute(). The product and search
   * patterns are string literals, so a change to those destinations' routes is not picked up. The
   * product pattern carries two placeholders, {sku} and {product}. The search pattern carries one,
   * {searchPhrase}.
   */
  public static final Map getRoutePatterns() {
    return ROUTE_PATTERNS;
  }

  /**
   * This returns the single shared ArrayList, not a copy. Any change a caller makes is seen by
   * every later caller.
   */
  public static final ArrayList getScreenEvents() {
    return SCREEN_EVENTS;
  }

  public static final Set getManuallyTrackedRoutes() {
    return MANUALLY_TRACKED_ROUTES;
  }

  public static final Map getRouteEventMap() {
    return ROUTE_EVENT_MAP;
  }

  public static final ScreenEvent getCategoriesSectionEvent() {
    return CATEGORIES_SECTION_EVENT;
  }

  public static final ScreenEvent getSignUpSuccessEvent() {
    return SIGN_UP_SUCCESS_EVENT;
  }

  public static final ScreenEvent getPickupPointListEvent() {
    return PICKUP_POINT_LIST_EVENT;
  }

  public static final ScreenEvent getPickupPointMapEvent() {
    return PICKUP_POINT_MAP_EVENT;
  }
}
