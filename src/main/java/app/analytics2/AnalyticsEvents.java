/*
 * Holds the fixed catalogue of screen analytics descriptors: each ScreenInfo pairs a route key
 * with an event name and a content group. Most keys are the plain base route reported by a
 * destination singleton, and they are gathered in one list. Screens whose event depends on a state
 * within a single route get separate descriptors, keyed by the base route followed by '#' and a
 * state tag. A set names base routes that have no list entry, and a map gives the argument-bearing
 * route pattern for three base routes. Every value is built once in static initialisers and
 * returned as the same instance by static getters.
 */
package app.analytics2;

import com.prirovan.core.analytics.tracking.data.AnalyticsContentGroupScreen;

import app.navigation.ShippingAddressDestination;
import app.navigation.ShippingAddressesDestination;
import app.navigation.AccountScreen;
import app.navigation.AlreadySignedUpSheetDestination;
import app.navigation.AppSettingsScreen;
import app.navigation.AppearanceDestination;
import app.navigation.SubscribeProductAvailabilityDestination;
import app.navigation.BankAccountFormScreen;
import app.navigation.BillingAddressScreen;
import app.navigation.BillingAddressesDestination;
import app.navigation.BlikOneClickInfoSheetDestination;
import app.navigation.BraintreePaypalCheckoutInfoSheetRoute;
import app.navigation.BraintreeVaultInfoDestination;
import app.navigation.OrderCancellingSheetDestination;
import app.navigation.ReturnCancellingScreen;
import app.navigation.CartDeliveryMethodsSheet;
import app.navigation.CartDestination;
import app.navigation.CartProductQuantitySheetDestination;
import app.navigation.ShopScreen;
import app.navigation.CategoryProductsFiltersScreen;
import app.navigation.CategoryProductsScreen;
import app.navigation.ChangePasswordScreen;
import app.navigation.CheckoutShippingShortAddressDestination;
import app.navigation.CheckoutCustomerAddressFormDestination;
import app.navigation.ShippingAddressFormScreen;
import app.navigation.CheckoutShippingAddressesDestination;
import app.navigation.BillingAddressFormDestination;
import app.navigation.CheckoutInterruptSheetRoute;
import app.navigation.CheckoutDeliveryMethodDestination;
import app.navigation.CheckoutScreen;
import app.navigation.PaymentMethodCollectionSheet;
// HELD OUT (no destination object in the build): import destinations.CheckoutPaymentWebViewDestination;
import app.navigation.CheckoutMapPointsDestination;
import app.navigation.CartProductsSheet;
import app.navigation.CheckoutSummarySuccessDestination;
// HELD OUT (no destination object in the build): import destinations.CheckoutWebViewDestination;
import app.navigation.OrderComplaintDefectDateDestination;
import app.navigation.OrderComplaintResolutionSheet;
import app.navigation.SelectOrderReturnMethodDestination;
import app.navigation.OrderReturnSummaryDestination;
import app.navigation.ContactFormDestination;
import app.navigation.ContactPhoneSheetDestination;
// HELD OUT (no destination object in the build): import destinations.DeliveryMethodsDestination;
import app.navigation.PrivacyPolicyScreen;
import app.navigation.TermsScreen;
import app.navigation.WishlistProductMenuDestination;
import app.navigation.WishlistDestination;
import app.navigation.FeedbackScreen;
import app.navigation.ResetPasswordSuccessScreen;
import app.navigation.ResetPasswordDestination;
import app.navigation.SignInSheetDestination;
import app.navigation.HelpDeskScreen;
import app.navigation.HelpDeskSectionRoute;
import app.navigation.HelpDeskSubjectDestination;
import app.navigation.DashboardScreen;
import app.navigation.MapPointInfoSheetDestination;
import app.navigation.OrderInvoicesSheet;
import app.navigation.LegalInformationScreen;
import app.navigation.OpenLocationSettingsSheet;
import app.navigation.BarcodeScreenDestination;
import app.navigation.UserBarcodeScreen;
import app.navigation.NewsletterConfirmationDestination;
import app.navigation.NewsletterSubscriptionSheet;
import app.navigation.ConsentsScreen;
import app.navigation.OrderScreen;
import app.navigation.OrderEditScreen;
import app.navigation.OrderProductsSheetDestination;
import app.navigation.OrderShortenedSheetDestination;
import app.navigation.OrdersScreen;
import app.navigation.OrdersSheetDestination;
import app.navigation.BelneTraInStoreExternalTermsScreen;
import app.navigation.BelneTraInStoreDestination;
import app.navigation.PaymentMethodChildrenSheetDestination;
import app.navigation.PersonalDataDestination;
import app.navigation.StoresScreen;
import app.navigation.PrePaymentSectionSheet;
import app.navigation.AcceptPrivacyPolicyDestination;
import app.navigation.ProductScreen;
import app.navigation.ProductGalleryDestination;
import app.navigation.ProductMaintenanceRoute;
import app.navigation.ProductAvailabilityDestination;
import app.navigation.ProductSizeTableScreenDestination;
import app.navigation.ProductsSortMethodsSheetDestination;
import app.navigation.ProfileScreen;
import app.navigation.RateAppSheetDestination;
import app.navigation.RemoveAccountScreen;
import app.navigation.RemoveAccountStartedSheet;
import app.navigation.OrderReturnDestination;
import app.navigation.ReturnScreenDestination;
import app.navigation.OrderReturnInstructionsScreen;
import app.navigation.OrderReturnReasonSheetDestination;
import app.navigation.SelectCourierDateScreen;
import app.navigation.ReturnShippingAddressesDestination;
import app.navigation.ScannerDestination;
import app.navigation.SearchProductByCodeRoute;
import app.navigation.SearchProductsFiltersRoute;
import app.navigation.SearchProductsScreen;
import app.navigation.SelectMarketDestination;
import app.navigation.ChangeMarketConfirmSheetDestination;
// HELD OUT (no destination object in the build): import destinations.SelectShippingAddressDestination;
import app.navigation.SelectSubjectSheetDestination;
import app.navigation.SetPasswordScreen;
import app.navigation.DeliveryAndReturnsScreen;
import app.navigation.SignInDestination;
import app.navigation.SignOutSheetDestination;
import app.navigation.SignUpDestination;
import app.navigation.ProductSelectSizeDestination;
import app.navigation.SplashScreenDestination;
import app.navigation.ShopSubcategoriesDestination;
import app.navigation.AcceptTermsScreen;
import app.navigation.WebViewDestination;

import app.analytics.data.ScreenInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import kotlin.TuplesKt;

/**
 * Analytics screen events, keyed by the base route of their destination.
 */
public abstract class AnalyticsEvents {

  /**
   * Built in array order, one ScreenInfo per destination: the singleton's base route, the event
   * name, then the content group. Event names repeat. 'ProductsListEvent' is used by the category
   * products screen (CATEGORY) and by the search products screen (SEARCH). 'AddressEvent' is used
   * by three checkout address routes and by the account shipping address route, and
   * 'AddressesEvent' by one route of each. To find one entry, match on the route, not on the name.
   * Each base route is read once, when the class initialises.
   */
  private static final ArrayList SCREEN_EVENTS = CollectionsKt.arrayListOf(new ScreenInfo[]{
      new ScreenInfo(DashboardScreen.INSTANCE.getBaseRoute(), "HomeEvent", AnalyticsContentGroupScreen.HOME),
      new ScreenInfo(ResetPasswordDestination.INSTANCE.getBaseRoute(), "ForgotPasswordEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenInfo(ResetPasswordSuccessScreen.INSTANCE.getBaseRoute(), "ForgotPasswordConfirmationEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenInfo(SetPasswordScreen.INSTANCE.getBaseRoute(), "SetPasswordEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenInfo(SignInDestination.INSTANCE.getBaseRoute(), "SignInEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenInfo(SignInSheetDestination.INSTANCE.getBaseRoute(), "GuestSheetEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenInfo(SignUpDestination.INSTANCE.getBaseRoute(), "SignUpEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenInfo(AlreadySignedUpSheetDestination.INSTANCE.getBaseRoute(), "AlreadySignedUpEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenInfo(AppSettingsScreen.INSTANCE.getBaseRoute(), "AppSettingsEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(AppearanceDestination.INSTANCE.getBaseRoute(), "AppearanceSettingsEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(LegalInformationScreen.INSTANCE.getBaseRoute(), "LegalInformationEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(PrivacyPolicyScreen.INSTANCE.getBaseRoute(), "DisplayPrivacyPolicyEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(TermsScreen.INSTANCE.getBaseRoute(), "DisplayTermsEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(ProfileScreen.INSTANCE.getBaseRoute(), "ProfileEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(UserBarcodeScreen.INSTANCE.getBaseRoute(), "LoyaltyBarcodeEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(BarcodeScreenDestination.INSTANCE.getBaseRoute(), "LoyaltyBarcodeBenefitsEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(ConsentsScreen.INSTANCE.getBaseRoute(), "NotificationsAndConsentsEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(NewsletterConfirmationDestination.INSTANCE.getBaseRoute(), "NewsletterConfirmationEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(NewsletterSubscriptionSheet.INSTANCE.getBaseRoute(), "NewsletterSubscriptionEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(ChangePasswordScreen.INSTANCE.getBaseRoute(), "ChangePasswordEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(PersonalDataDestination.INSTANCE.getBaseRoute(), "PersonalDataEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(RemoveAccountScreen.INSTANCE.getBaseRoute(), "RemoveAccountEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(RemoveAccountStartedSheet.INSTANCE.getBaseRoute(), "RemoveAccountStartedSheetEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(AcceptTermsScreen.INSTANCE.getBaseRoute(), "TermsChangeEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(AcceptPrivacyPolicyDestination.INSTANCE.getBaseRoute(), "PrivacyPolicyChangeEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(BelneTraInStoreDestination.INSTANCE.getBaseRoute(), "BelneTraInStorePaymentEvent", AnalyticsContentGroupScreen.TRANSACTION),
      new ScreenInfo(BelneTraInStoreExternalTermsScreen.INSTANCE.getBaseRoute(), "BelneTraInStoreExternalTermsEvent", AnalyticsContentGroupScreen.TRANSACTION),
      new ScreenInfo(ShopScreen.INSTANCE.getBaseRoute(), "CategoriesEvent", AnalyticsContentGroupScreen.CATEGORY),
      new ScreenInfo(ShopSubcategoriesDestination.INSTANCE.getBaseRoute(), "SubcategoriesEvent", AnalyticsContentGroupScreen.CATEGORY),
      new ScreenInfo(ScannerDestination.INSTANCE.getBaseRoute(), "ScannerEvent", AnalyticsContentGroupScreen.SEARCH),
      new ScreenInfo(SearchProductByCodeRoute.INSTANCE.getBaseRoute(), "SearchProductByCodeEvent", AnalyticsContentGroupScreen.SEARCH),
      new ScreenInfo(ProductAvailabilityDestination.INSTANCE.getBaseRoute(), "ProductSizeShopAvailabilityEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenInfo(SubscribeProductAvailabilityDestination.INSTANCE.getBaseRoute(), "AvailabilityEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenInfo(ProductScreen.INSTANCE.getBaseRoute(), "ProductDetailsEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenInfo(DeliveryAndReturnsScreen.INSTANCE.getBaseRoute(), "ShippingEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenInfo(CategoryProductsScreen.INSTANCE.getBaseRoute(), "ProductsListEvent", AnalyticsContentGroupScreen.CATEGORY),
      new ScreenInfo(ProductMaintenanceRoute.INSTANCE.getBaseRoute(), "ProductMaterialsEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenInfo(ProductSizeTableScreenDestination.INSTANCE.getBaseRoute(), "ProductSizeTableEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenInfo(WebViewDestination.INSTANCE.getBaseRoute(), "WebViewEvent", AnalyticsContentGroupScreen.OTHER),
      new ScreenInfo(CategoryProductsFiltersScreen.INSTANCE.getBaseRoute(), "CategoryProductsFiltersEvent", AnalyticsContentGroupScreen.CATEGORY),
      new ScreenInfo(ProductsSortMethodsSheetDestination.INSTANCE.getBaseRoute(), "ProductsSortMethodsEvent", AnalyticsContentGroupScreen.CATEGORY),
      new ScreenInfo(SearchProductsScreen.INSTANCE.getBaseRoute(), "ProductsListEvent", AnalyticsContentGroupScreen.SEARCH),
      new ScreenInfo(SearchProductsFiltersRoute.INSTANCE.getBaseRoute(), "SearchProductsFiltersEvent", AnalyticsContentGroupScreen.SEARCH),
      new ScreenInfo(CartDestination.INSTANCE.getBaseRoute(), "CartEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(CartDeliveryMethodsSheet.INSTANCE.getBaseRoute(), "CartDeliveryPreviewEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(CartProductQuantitySheetDestination.INSTANCE.getBaseRoute(), "CartProductQuantityEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(CheckoutScreen.INSTANCE.getBaseRoute(), "CheckoutEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(CheckoutDeliveryMethodDestination.INSTANCE.getBaseRoute(), "CheckoutDeliveryEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(CheckoutShippingAddressesDestination.INSTANCE.getBaseRoute(), "AddressesEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(CheckoutShippingShortAddressDestination.INSTANCE.getBaseRoute(), "AddressEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(ShippingAddressFormScreen.INSTANCE.getBaseRoute(), "AddressEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(CheckoutCustomerAddressFormDestination.INSTANCE.getBaseRoute(), "AddressEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(BillingAddressFormDestination.INSTANCE.getBaseRoute(), "BillingEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(CartProductsSheet.INSTANCE.getBaseRoute(), "CheckoutProductsEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(PaymentMethodCollectionSheet.INSTANCE.getBaseRoute(), "CheckoutPaymentEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(PaymentMethodChildrenSheetDestination.INSTANCE.getBaseRoute(), "PaymentBankSelectionEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(CheckoutInterruptSheetRoute.INSTANCE.getBaseRoute(), "CheckoutCancelingEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(BlikOneClickInfoSheetDestination.INSTANCE.getBaseRoute(), "BlikOneClickInfoEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(BraintreePaypalCheckoutInfoSheetRoute.INSTANCE.getBaseRoute(), "BraintreePaypalCheckoutInfoEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(BraintreeVaultInfoDestination.INSTANCE.getBaseRoute(), "BraintreePaypalVaultInfoEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(PrePaymentSectionSheet.INSTANCE.getBaseRoute(), "PrePaymentSectionSheetEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(WishlistDestination.INSTANCE.getBaseRoute(), "FavouritesEvent", AnalyticsContentGroupScreen.WISHLIST),
      new ScreenInfo(WishlistProductMenuDestination.INSTANCE.getBaseRoute(), "FavouriteOptionsEvent", AnalyticsContentGroupScreen.WISHLIST),
      new ScreenInfo(SplashScreenDestination.INSTANCE.getBaseRoute(), "SplashEvent", AnalyticsContentGroupScreen.OTHER),
      new ScreenInfo(OpenLocationSettingsSheet.INSTANCE.getBaseRoute(), "LocationPermissionSettingsEvent", AnalyticsContentGroupScreen.OTHER),
      new ScreenInfo(ProductSelectSizeDestination.INSTANCE.getBaseRoute(), "SizeSelectionEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenInfo(HelpDeskScreen.INSTANCE.getBaseRoute(), "HelpDeskEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(HelpDeskSectionRoute.INSTANCE.getBaseRoute(), "HelpDeskSectionEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(HelpDeskSubjectDestination.INSTANCE.getBaseRoute(), "HelpDeskSubjectEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(ContactFormDestination.INSTANCE.getBaseRoute(), "ContactFormEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(SelectSubjectSheetDestination.INSTANCE.getBaseRoute(), "SelectSubjectEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(ContactPhoneSheetDestination.INSTANCE.getBaseRoute(), "ContactPhoneEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(SelectMarketDestination.INSTANCE.getBaseRoute(), "SelectMarketEvent", AnalyticsContentGroupScreen.OTHER),
      new ScreenInfo(ChangeMarketConfirmSheetDestination.INSTANCE.getBaseRoute(), "SelectMarketSheetEvent", AnalyticsContentGroupScreen.OTHER),
      new ScreenInfo(ShippingAddressesDestination.INSTANCE.getBaseRoute(), "AddressesEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(ShippingAddressDestination.INSTANCE.getBaseRoute(), "AddressEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(BillingAddressesDestination.INSTANCE.getBaseRoute(), "BillingAddressesEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(BillingAddressScreen.INSTANCE.getBaseRoute(), "BillingAddressEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (SelectShippingAddressDestination): new ScreenInfo(SelectShippingAddressDestination.INSTANCE.getBaseRoute(), "SelectShippingAddressEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrdersScreen.INSTANCE.getBaseRoute(), "OrdersEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderScreen.INSTANCE.getBaseRoute(), "OrderDetailsEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderInvoicesSheet.INSTANCE.getBaseRoute(), "InvoicesEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderCancellingSheetDestination.INSTANCE.getBaseRoute(), "CancelOrderEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(ReturnCancellingScreen.INSTANCE.getBaseRoute(), "CancelReturnEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(SelectOrderReturnMethodDestination.INSTANCE.getBaseRoute(), "ComplaintReturnEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderReturnReasonSheetDestination.INSTANCE.getBaseRoute(), "ReturnReasonEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderReturnDestination.INSTANCE.getBaseRoute(), "ReturnEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderReturnSummaryDestination.INSTANCE.getBaseRoute(), "ComplaintReturnSummaryEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderComplaintResolutionSheet.INSTANCE.getBaseRoute(), "ComplaintResolutionEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderComplaintDefectDateDestination.INSTANCE.getBaseRoute(), "ComplaintDefectDateEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrdersSheetDestination.INSTANCE.getBaseRoute(), "OrdersSheetEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(BankAccountFormScreen.INSTANCE.getBaseRoute(), "BankAccountEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(ReturnScreenDestination.INSTANCE.getBaseRoute(), "ReturnDetailsEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderReturnInstructionsScreen.INSTANCE.getBaseRoute(), "ReturnInstructionsEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(SelectCourierDateScreen.INSTANCE.getBaseRoute(), "ReturnSelectCourierDate", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(ReturnShippingAddressesDestination.INSTANCE.getBaseRoute(), "ReturnSelectShippingAddress", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderEditScreen.INSTANCE.getBaseRoute(), "OrderEditEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderProductsSheetDestination.INSTANCE.getBaseRoute(), "OrderProductsSheetEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderShortenedSheetDestination.INSTANCE.getBaseRoute(), "OrderShortenedSheetEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(RateAppSheetDestination.INSTANCE.getBaseRoute(), "RateAppEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(FeedbackScreen.INSTANCE.getBaseRoute(), "FeedbackEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(SignOutSheetDestination.INSTANCE.getBaseRoute(), "SignOutEvent", AnalyticsContentGroupScreen.ACCOUNT)});

  /**
   * Created by Kotlin's emptyMap and not filled anywhere in this class, so a get returns null for
   * any key. Because the map is Kotlin's read-only empty map, a put from Java throws
   * UnsupportedOperationException instead of adding an entry.
   */
  private static final Map ROUTE_EVENT_MAP = MapsKt.emptyMap();

  /**
   * The key is the sign-up base route followed by '#SuccessScreenState', so it can never equal the
   * plain sign-up key, which the list maps to 'SignUpEvent' in the LOGIN group. The success state
   * is reported in the TRANSACTION group instead.
   */
  private static final ScreenInfo SIGN_UP_SUCCESS_EVENT = new ScreenInfo(
      SignUpDestination.INSTANCE.getBaseRoute() + "#SuccessScreenState", "SignUpSuccessEvent", AnalyticsContentGroupScreen.TRANSACTION);

  /**
   * Uses the shop base route with no suffix, the same key as the 'CategoriesEvent' entry in the
   * screen list. Only the event name tells the two apart, and this descriptor is not in that list.
   * A route-only search of the list therefore finds 'CategoriesEvent', not this one.
   */
  private static final ScreenInfo CATEGORIES_SECTION_EVENT = new ScreenInfo(
      ShopScreen.INSTANCE.getBaseRoute(), "CategoriesSectionEvent", AnalyticsContentGroupScreen.CATEGORY);

  /**
   * Shares the plain dashboard base route and the HOME group with the list's 'HomeEvent' entry.
   * Only the event name 'DashboardSectionEvent' separates this section event from the screen
   * event.
   */
  private static final ScreenInfo DASHBOARD_SECTION_EVENT = new ScreenInfo(
      DashboardScreen.INSTANCE.getBaseRoute(), "DashboardSectionEvent", AnalyticsContentGroupScreen.HOME);

  /**
   * The account base route itself appears only in the manually tracked set, not in the screen
   * list. It is split by the '#SignedIn' tag here and the '#Guest' tag below, and both descriptors
   * use the ACCOUNT group.
   */
  private static final ScreenInfo ACCOUNT_EVENT = new ScreenInfo(
      AccountScreen.INSTANCE.getBaseRoute() + "#SignedIn", "AccountEvent", AnalyticsContentGroupScreen.ACCOUNT);

  /**
   * Guest counterpart of the signed-in account descriptor above. It has the same base route and
   * group, and only its '#Guest' tag and event name differ.
   */
  private static final ScreenInfo GUEST_EVENT = new ScreenInfo(
      AccountScreen.INSTANCE.getBaseRoute() + "#Guest", "GuestEvent", AnalyticsContentGroupScreen.ACCOUNT);

  /**
   * The stores base route is split into a '#map' key and a '#list' key. The event names
   * 'PickupPointMapEvent' and 'PickupPointListEvent' are reused by the checkout pickup point
   * descriptors below. Those differ only in their base route and in using the CHECKOUT group
   * instead of HELP.
   */
  private static final ScreenInfo PICKUP_POINT_MAP_EVENT = new ScreenInfo(
      StoresScreen.INSTANCE.getBaseRoute() + "#map", "PickupPointMapEvent", AnalyticsContentGroupScreen.HELP);

  /**
   * List-view partner of the map descriptor above: same stores base route, '#list' tag, HELP
   * group.
   */
  private static final ScreenInfo PICKUP_POINT_LIST_EVENT = new ScreenInfo(
      StoresScreen.INSTANCE.getBaseRoute() + "#list", "PickupPointListEvent", AnalyticsContentGroupScreen.HELP);

  /**
   * Has the same event name as the stores map view, but is keyed on the checkout map points base
   * route plus '#map' and grouped under CHECKOUT. That base route is also listed in the manually
   * tracked set.
   */
  private static final ScreenInfo CHECKOUT_PICKUP_POINT_MAP_EVENT = new ScreenInfo(
      CheckoutMapPointsDestination.INSTANCE.getBaseRoute() + "#map", "PickupPointMapEvent", AnalyticsContentGroupScreen.CHECKOUT);

  /**
   * List-view partner of the checkout map descriptor: same base route, '#list' tag, CHECKOUT
   * group.
   */
  private static final ScreenInfo CHECKOUT_PICKUP_POINT_LIST_EVENT = new ScreenInfo(
      CheckoutMapPointsDestination.INSTANCE.getBaseRoute() + "#list", "PickupPointListEvent", AnalyticsContentGroupScreen.CHECKOUT);

  /**
   * Scanner base route plus '#PermissionNotGrantedState'. The plain scanner route keeps
   * 'ScannerEvent' in the list under SEARCH, while this permission state is grouped as OTHER. The
   * public code-error descriptor below stays in SEARCH.
   */
  private static final ScreenInfo SCANNER_PERMISSION_NOT_GRANTED_EVENT = new ScreenInfo(
      ScannerDestination.INSTANCE.getBaseRoute() + "#PermissionNotGrantedState", "ScannerPermissionNotGrantedEvent", AnalyticsContentGroupScreen.OTHER);

  /**
   * The code-entry error state of the scanner screen, under the scanner base route like the one
   * above; read by the scanner's code input when it shows the error.
   */
  public static final ScreenInfo scannerCodeError = new ScreenInfo(
      ScannerDestination.INSTANCE.getBaseRoute() + "#CodeErrorState", "ScannerCodeErrorEvent", AnalyticsContentGroupScreen.SEARCH);

  /**
   * The four checkout result descriptors from here down each add a different state tag to the
   * checkout base route. That gives each its own key next to the list's plain 'CheckoutEvent'
   * entry, and all four use TRANSACTION instead of CHECKOUT. This one is the cash-on-delivery
   * success state, tagged '#CodSuccessScreenState'.
   */
  private static final ScreenInfo CASH_ON_DELIVERY_SUCCESS_EVENT = new ScreenInfo(
      CheckoutScreen.INSTANCE.getBaseRoute() + "#CodSuccessScreenState", "CashOnDeliverySuccessEvent", AnalyticsContentGroupScreen.TRANSACTION);

  /**
   * Payment success state of checkout, tagged '#PaymentSuccessScreenState', with event name
   * 'PaymentSuccessEvent'.
   */
  private static final ScreenInfo PAYMENT_SUCCESS_EVENT = new ScreenInfo(
      CheckoutScreen.INSTANCE.getBaseRoute() + "#PaymentSuccessScreenState", "PaymentSuccessEvent", AnalyticsContentGroupScreen.TRANSACTION);

  /**
   * Payment error state of checkout. Its tag says 'Error' but its event name says 'Failure', so
   * search for the tag and the name separately.
   */
  private static final ScreenInfo PAYMENT_FAILURE_EVENT = new ScreenInfo(
      CheckoutScreen.INSTANCE.getBaseRoute() + "#PaymentErrorScreenState", "PaymentFailureEvent", AnalyticsContentGroupScreen.TRANSACTION);

  /**
   * Pending-payment state of checkout, tagged '#PaymentPendingScreenState', with the same
   * TRANSACTION group as the other three results.
   */
  private static final ScreenInfo PAYMENT_PENDING_EVENT = new ScreenInfo(
      CheckoutScreen.INSTANCE.getBaseRoute() + "#PaymentPendingScreenState", "PaymentPendingEvent", AnalyticsContentGroupScreen.TRANSACTION);

  /**
   * Base routes that have no entry in the screen list. The stores, account and checkout map points
   * routes get the '#'-tagged descriptors above instead. The product gallery, map point info sheet
   * and checkout summary success routes get no descriptor in this class. Kotlin's setOf keeps a
   * repeated route only once and iterates in the order written here.
   */
  private static final Set MANUALLY_TRACKED_ROUTES = SetsKt.setOf(new String[]{
      ProductGalleryDestination.INSTANCE.getBaseRoute(),
      StoresScreen.INSTANCE.getBaseRoute(),
      AccountScreen.INSTANCE.getBaseRoute(),
      MapPointInfoSheetDestination.INSTANCE.getBaseRoute(),
      // HELD OUT (DeliveryMethodsDestination): DeliveryMethodsDestination.INSTANCE.getBaseRoute(),
      CheckoutMapPointsDestination.INSTANCE.getBaseRoute(),
      CheckoutSummarySuccessDestination.INSTANCE.getBaseRoute(),
      // HELD OUT (CheckoutWebViewDestination): CheckoutWebViewDestination.INSTANCE.getBaseRoute(),
      // HELD OUT (CheckoutPaymentWebViewDestination): CheckoutPaymentWebViewDestination.INSTANCE.getBaseRoute()
      });

  /**
   * Maps a base route to its route pattern with arguments.
   */
  private static final Map ROUTE_PATTERNS = MapsKt.mapOf(
      TuplesKt.to(CategoryProductsScreen.INSTANCE.getBaseRoute(), CategoryProductsScreen.INSTANCE.getRoute()),
      TuplesKt.to(ProductScreen.INSTANCE.getBaseRoute(), "product_screen?sku={sku}&product={product}"),
      TuplesKt.to(SearchProductsScreen.INSTANCE.getBaseRoute(), "search_products_screen?{searchPhrase}"));

  /**
   * Returns the single guest descriptor built at class load, keyed on the account base route plus
   * '#Guest'.
   */
  public static final ScreenInfo getGuestEvent() {
    return GUEST_EVENT;
  }

  /**
   * Returns the signed-in account descriptor; it shares its base route with the guest one and
   * differs only by the '#SignedIn' tag and event name.
   */
  public static final ScreenInfo getAccountEvent() {
    return ACCOUNT_EVENT;
  }

  /**
   * Returns the cash-on-delivery success descriptor. It is keyed apart from the plain checkout
   * route by its '#CodSuccessScreenState' tag, so it cannot replace the list's 'CheckoutEvent'
   * entry.
   */
  public static final ScreenInfo getCashOnDeliverySuccessEvent() {
    return CASH_ON_DELIVERY_SUCCESS_EVENT;
  }

  /**
   * Returns the payment error descriptor, whose key ends in '#PaymentErrorScreenState'.
   */
  public static final ScreenInfo getPaymentFailureEvent() {
    return PAYMENT_FAILURE_EVENT;
  }

  /**
   * Returns the payment success descriptor, whose key ends in '#PaymentSuccessScreenState'.
   */
  public static final ScreenInfo getPaymentSuccessEvent() {
    return PAYMENT_SUCCESS_EVENT;
  }

  /**
   * Returns the checkout list-view pickup point descriptor. Its event name matches the stores list
   * view, so the group (CHECKOUT) or the route is what separates the two.
   */
  public static final ScreenInfo getCheckoutPickupPointListEvent() { return CHECKOUT_PICKUP_POINT_LIST_EVENT; }

  /**
   * Returns the checkout map-view pickup point descriptor, the CHECKOUT-group twin of the stores
   * map view.
   */
  public static final ScreenInfo getCheckoutPickupPointMapEvent() { return CHECKOUT_PICKUP_POINT_MAP_EVENT; }

  /**
   * Returns the dashboard section descriptor. Its key is the same plain dashboard base route used
   * by the list's 'HomeEvent' entry.
   */
  public static final ScreenInfo getDashboardSectionEvent() {
    return DASHBOARD_SECTION_EVENT;
  }

  /**
   * Returns the scanner permission state descriptor, grouped as OTHER while the plain scanner
   * entry is SEARCH.
   */
  public static final ScreenInfo getScannerPermissionNotGrantedEvent() { return SCANNER_PERMISSION_NOT_GRANTED_EVENT; }

  /**
   * Returns the three-entry pattern map. A get on any base route other than those of category
   * products, product and search products returns null. Only the category products pattern comes
   * from its destination's getRoute. The other two are literal strings with brace placeholders,
   * sku and product for the product screen and searchPhrase for search.
   */
  public static final Map getRoutePatterns() {
    return ROUTE_PATTERNS;
  }

  /**
   * Returns the list object itself, not a copy. Anything added to or removed from it through this
   * getter is seen by every later caller for as long as the class stays loaded.
   */
  public static final ArrayList getScreenEvents() {
    return SCREEN_EVENTS;
  }

  /**
   * Returns the set built at class load. Its contains compares base route strings with equals, so
   * a '#'-tagged key such as the account '#Guest' key is not a member even though its base route
   * is.
   */
  public static final Set getManuallyTrackedRoutes() {
    return MANUALLY_TRACKED_ROUTES;
  }

  /**
   * Returns the empty map created by emptyMap: size is zero and get returns null for every route.
   */
  public static final Map getRouteEventMap() {
    return ROUTE_EVENT_MAP;
  }

  /**
   * Returns the categories section descriptor. It shares the plain shop base route with the list's
   * 'CategoriesEvent' entry, so only its name, 'CategoriesSectionEvent', marks it.
   */
  public static final ScreenInfo getCategoriesSectionEvent() {
    return CATEGORIES_SECTION_EVENT;
  }

  /**
   * Returns the sign-up success descriptor, the TRANSACTION-group state keyed by the sign-up base
   * route plus '#SuccessScreenState'.
   */
  public static final ScreenInfo getSignUpSuccessEvent() {
    return SIGN_UP_SUCCESS_EVENT;
  }

  /**
   * Returns the stores list-view descriptor (HELP group). The checkout list view has the same
   * event name under CHECKOUT.
   */
  public static final ScreenInfo getPickupPointListEvent() { return PICKUP_POINT_LIST_EVENT; }

  /**
   * Returns the stores map-view descriptor (HELP group). It is keyed by the stores base route plus
   * '#map', and that base route on its own is in the manually tracked set.
   */
  public static final ScreenInfo getPickupPointMapEvent() { return PICKUP_POINT_MAP_EVENT; }
}
