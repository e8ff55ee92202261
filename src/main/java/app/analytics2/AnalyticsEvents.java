package app.analytics2;

import com.prirovan.core.analytics.tracking.data.AnalyticsContentGroupScreen;

// HELD OUT (no destination object in the build): import destinations.AccountAddressDestination;
// HELD OUT (no destination object in the build): import destinations.AccountAddressesDestination;
import app.navigation.AccountScreen;
import app.navigation.AlreadySignedUpSheetDestination;
import app.navigation.AppSettingsScreen;
import app.navigation.AppearanceDestination;
// HELD OUT (no destination object in the build): import destinations.AvailabilityDestination;
// HELD OUT (no destination object in the build): import destinations.BankAccountDestination;
// HELD OUT (no destination object in the build): import destinations.BillingAddressDestination;
// HELD OUT (no destination object in the build): import app.navigation.BillingAddressesDestination;
// HELD OUT (no destination object in the build): import destinations.BlikOneClickInfoDestination;
// HELD OUT (no destination object in the build): import destinations.BraintreePaypalCheckoutInfoDestination;
// HELD OUT (no destination object in the build): import destinations.BraintreePaypalVaultInfoDestination;
import app.navigation.OrderCancellingSheetDestination;
import app.navigation.ReturnCancellingScreen;
// HELD OUT (no destination object in the build): import destinations.CartDeliveryPreviewDestination;
import app.navigation.CartDestination;
import app.navigation.CartProductQuantitySheetDestination;
import app.navigation.ShopScreen;
// HELD OUT (no destination object in the build): import destinations.CategoryProductsFiltersDestination;
import app.navigation.CategoryProductsScreen;
import app.navigation.ChangePasswordScreen;
// HELD OUT (no destination object in the build): import destinations.CheckoutAddressDestination;
// HELD OUT (no destination object in the build): import destinations.CheckoutAddressDetailsDestination;
// HELD OUT (no destination object in the build): import destinations.CheckoutAddressFormDestination;
// HELD OUT (no destination object in the build): import destinations.CheckoutAddressesDestination;
// HELD OUT (no destination object in the build): import destinations.CheckoutBillingDestination;
// HELD OUT (no destination object in the build): import destinations.CheckoutCancelingDestination;
// HELD OUT (no destination object in the build): import destinations.CheckoutDeliveryDestination;
import app.navigation.CheckoutScreen;
// HELD OUT (no destination object in the build): import destinations.CheckoutPaymentDestination;
// HELD OUT (no destination object in the build): import destinations.CheckoutPaymentWebViewDestination;
import app.navigation.CheckoutMapPointsDestination;
// HELD OUT (no destination object in the build): import destinations.CheckoutProductsDestination;
// HELD OUT (no destination object in the build): import destinations.CheckoutSummaryDestination;
// HELD OUT (no destination object in the build): import destinations.CheckoutWebViewDestination;
import app.navigation.OrderComplaintDefectDateDestination;
import app.navigation.OrderComplaintResolutionSheet;
// HELD OUT (no destination object in the build): import destinations.ComplaintReturnDestination;
// HELD OUT (no destination object in the build): import destinations.ComplaintReturnSummaryDestination;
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
// HELD OUT (no destination object in the build): import destinations.GuestSheetDestination;
import app.navigation.HelpDeskScreen;
import app.navigation.HelpDeskSectionRoute;
import app.navigation.HelpDeskSubjectDestination;
import app.navigation.DashboardScreen;
// HELD OUT (no destination object in the build): import destinations.InfoSheetDestination;
import app.navigation.OrderInvoicesSheet;
import app.navigation.LegalInformationScreen;
// HELD OUT (no destination object in the build): import destinations.LocationPermissionSettingsDestination;
// HELD OUT (no destination object in the build): import destinations.LoyaltyBarcodeBenefitsDestination;
// HELD OUT (no destination object in the build): import destinations.LoyaltyBarcodeDestination;
// HELD OUT (no destination object in the build): import app.navigation.NewsletterConfirmationDestination;
// HELD OUT (no destination object in the build): import destinations.NewsletterSubscriptionDestination;
// HELD OUT (no destination object in the build): import destinations.NotificationsAndConsentsDestination;
import app.navigation.OrderScreen;
// HELD OUT (no destination object in the build): import destinations.OrderEditDestination;
// HELD OUT (no destination object in the build): import app.navigation.OrderProductsSheetDestination;
// HELD OUT (no destination object in the build): import app.navigation.OrderShortenedSheetDestination;
import app.navigation.OrdersScreen;
import app.navigation.OrdersSheetDestination;
// HELD OUT (no destination object in the build): import destinations.PayPoInStoreExternalTermsDestination;
// HELD OUT (no destination object in the build): import destinations.PayPoInStorePaymentDestination;
// HELD OUT (no destination object in the build): import destinations.PaymentBankSelectionDestination;
import app.navigation.PersonalDataDestination;
import app.navigation.StoresScreen;
// HELD OUT (no destination object in the build): import destinations.PrePaymentSectionSheetDestination;
import app.navigation.AcceptPrivacyPolicyDestination;
import app.navigation.ProductScreen;
// HELD OUT (no destination object in the build): import app.navigation.ProductGalleryDestination;
// HELD OUT (no destination object in the build): import destinations.ProductMaterialsDestination;
// HELD OUT (no destination object in the build): import destinations.ProductSizeShopAvailabilityDestination;
// HELD OUT (no destination object in the build): import destinations.ProductSizeTableDestination;
import app.navigation.ProductsSortMethodsSheetDestination;
import app.navigation.ProfileScreen;
// HELD OUT (no destination object in the build): import destinations.RateAppDestination;
// HELD OUT (no destination object in the build): import destinations.RemoveAccountDestination;
// HELD OUT (no destination object in the build): import destinations.RemoveAccountStartedSheetDestination;
// HELD OUT (no destination object in the build): import destinations.ReturnDestination;
// HELD OUT (no destination object in the build): import destinations.ReturnDetailsDestination;
import app.navigation.OrderReturnInstructionsScreen;
import app.navigation.OrderReturnReasonSheetDestination;
// HELD OUT (no destination object in the build): import destinations.ReturnSelectCourierDateDestination;
// HELD OUT (no destination object in the build): import destinations.ReturnSelectShippingAddressDestination;
// HELD OUT (no destination object in the build): import app.navigation.ScannerDestination;
// HELD OUT (no destination object in the build): import destinations.SearchProductByCodeDestination;
import app.navigation.SearchProductsFiltersRoute;
import app.navigation.SearchProductsScreen;
import app.navigation.SelectMarketDestination;
// HELD OUT (no destination object in the build): import destinations.SelectMarketSheetDestination;
// HELD OUT (no destination object in the build): import destinations.SelectShippingAddressDestination;
import app.navigation.SelectSubjectSheetDestination;
// HELD OUT (no destination object in the build): import destinations.SetPasswordDestination;
// HELD OUT (no destination object in the build): import destinations.ShippingDestination;
import app.navigation.SignInDestination;
import app.navigation.SignOutSheetDestination;
import app.navigation.SignUpDestination;
import app.navigation.ProductSelectSizeDestination;
import app.navigation.SplashScreenDestination;
import app.navigation.ShopSubcategoriesDestination;
import app.navigation.AcceptTermsScreen;
// HELD OUT (no destination object in the build): import destinations.WebViewDestination;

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
   * Each entry pairs a destination's base route with an event name and a content group. The base
   * routes are read from the destination singletons once, when this class is first loaded. Event
   * names are not unique. "ProductsListEvent" covers both the category list (CATEGORY) and the
   * search list (SEARCH). "AddressEvent" is shared by three checkout address screens and the
   * account address screen, and "AddressesEvent" is shared by checkout and account. Only the route
   * tells those entries apart, so a lookup by name can match several. Each destination appears at
   * most once.
   */
  private static final ArrayList SCREEN_EVENTS = CollectionsKt.arrayListOf(new ScreenInfo[]{
      new ScreenInfo(DashboardScreen.INSTANCE.getBaseRoute(), "HomeEvent", AnalyticsContentGroupScreen.HOME),
      new ScreenInfo(ResetPasswordDestination.INSTANCE.getBaseRoute(), "ForgotPasswordEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenInfo(ResetPasswordSuccessScreen.INSTANCE.getBaseRoute(), "ForgotPasswordConfirmationEvent", AnalyticsContentGroupScreen.LOGIN),
      // HELD OUT (SetPasswordDestination): new ScreenInfo(SetPasswordDestination.INSTANCE.getBaseRoute(), "SetPasswordEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenInfo(SignInDestination.INSTANCE.getBaseRoute(), "SignInEvent", AnalyticsContentGroupScreen.LOGIN),
      // HELD OUT (GuestSheetDestination): new ScreenInfo(GuestSheetDestination.INSTANCE.getBaseRoute(), "GuestSheetEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenInfo(SignUpDestination.INSTANCE.getBaseRoute(), "SignUpEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenInfo(AlreadySignedUpSheetDestination.INSTANCE.getBaseRoute(), "AlreadySignedUpEvent", AnalyticsContentGroupScreen.LOGIN),
      new ScreenInfo(AppSettingsScreen.INSTANCE.getBaseRoute(), "AppSettingsEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(AppearanceDestination.INSTANCE.getBaseRoute(), "AppearanceSettingsEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(LegalInformationScreen.INSTANCE.getBaseRoute(), "LegalInformationEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(PrivacyPolicyScreen.INSTANCE.getBaseRoute(), "DisplayPrivacyPolicyEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(TermsScreen.INSTANCE.getBaseRoute(), "DisplayTermsEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(ProfileScreen.INSTANCE.getBaseRoute(), "ProfileEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (LoyaltyBarcodeDestination): new ScreenInfo(LoyaltyBarcodeDestination.INSTANCE.getBaseRoute(), "LoyaltyBarcodeEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (LoyaltyBarcodeBenefitsDestination): new ScreenInfo(LoyaltyBarcodeBenefitsDestination.INSTANCE.getBaseRoute(), "LoyaltyBarcodeBenefitsEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (NotificationsAndConsentsDestination): new ScreenInfo(NotificationsAndConsentsDestination.INSTANCE.getBaseRoute(), "NotificationsAndConsentsEvent", AnalyticsContentGroupScreen.HELP),
      // HELD OUT (NewsletterConfirmationDestination): new ScreenInfo(NewsletterConfirmationDestination.INSTANCE.getBaseRoute(), "NewsletterConfirmationEvent", AnalyticsContentGroupScreen.HELP),
      // HELD OUT (NewsletterSubscriptionDestination): new ScreenInfo(NewsletterSubscriptionDestination.INSTANCE.getBaseRoute(), "NewsletterSubscriptionEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(ChangePasswordScreen.INSTANCE.getBaseRoute(), "ChangePasswordEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(PersonalDataDestination.INSTANCE.getBaseRoute(), "PersonalDataEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (RemoveAccountDestination): new ScreenInfo(RemoveAccountDestination.INSTANCE.getBaseRoute(), "RemoveAccountEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (RemoveAccountStartedSheetDestination): new ScreenInfo(RemoveAccountStartedSheetDestination.INSTANCE.getBaseRoute(), "RemoveAccountStartedSheetEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(AcceptTermsScreen.INSTANCE.getBaseRoute(), "TermsChangeEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(AcceptPrivacyPolicyDestination.INSTANCE.getBaseRoute(), "PrivacyPolicyChangeEvent", AnalyticsContentGroupScreen.HELP),
      // HELD OUT (PayPoInStorePaymentDestination): new ScreenInfo(PayPoInStorePaymentDestination.INSTANCE.getBaseRoute(), "BelneTraInStorePaymentEvent", AnalyticsContentGroupScreen.TRANSACTION),
      // HELD OUT (PayPoInStoreExternalTermsDestination): new ScreenInfo(PayPoInStoreExternalTermsDestination.INSTANCE.getBaseRoute(), "BelneTraInStoreExternalTermsEvent", AnalyticsContentGroupScreen.TRANSACTION),
      new ScreenInfo(ShopScreen.INSTANCE.getBaseRoute(), "CategoriesEvent", AnalyticsContentGroupScreen.CATEGORY),
      new ScreenInfo(ShopSubcategoriesDestination.INSTANCE.getBaseRoute(), "SubcategoriesEvent", AnalyticsContentGroupScreen.CATEGORY),
      // HELD OUT (ScannerDestination): new ScreenInfo(ScannerDestination.INSTANCE.getBaseRoute(), "ScannerEvent", AnalyticsContentGroupScreen.SEARCH),
      // HELD OUT (SearchProductByCodeDestination): new ScreenInfo(SearchProductByCodeDestination.INSTANCE.getBaseRoute(), "SearchProductByCodeEvent", AnalyticsContentGroupScreen.SEARCH),
      // HELD OUT (ProductSizeShopAvailabilityDestination): new ScreenInfo(ProductSizeShopAvailabilityDestination.INSTANCE.getBaseRoute(), "ProductSizeShopAvailabilityEvent", AnalyticsContentGroupScreen.PRODUCT),
      // HELD OUT (AvailabilityDestination): new ScreenInfo(AvailabilityDestination.INSTANCE.getBaseRoute(), "AvailabilityEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenInfo(ProductScreen.INSTANCE.getBaseRoute(), "ProductDetailsEvent", AnalyticsContentGroupScreen.PRODUCT),
      // HELD OUT (ShippingDestination): new ScreenInfo(ShippingDestination.INSTANCE.getBaseRoute(), "ShippingEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenInfo(CategoryProductsScreen.INSTANCE.getBaseRoute(), "ProductsListEvent", AnalyticsContentGroupScreen.CATEGORY),
      // HELD OUT (ProductMaterialsDestination): new ScreenInfo(ProductMaterialsDestination.INSTANCE.getBaseRoute(), "ProductMaterialsEvent", AnalyticsContentGroupScreen.PRODUCT),
      // HELD OUT (ProductSizeTableDestination): new ScreenInfo(ProductSizeTableDestination.INSTANCE.getBaseRoute(), "ProductSizeTableEvent", AnalyticsContentGroupScreen.PRODUCT),
      // HELD OUT (WebViewDestination): new ScreenInfo(WebViewDestination.INSTANCE.getBaseRoute(), "WebViewEvent", AnalyticsContentGroupScreen.OTHER),
      // HELD OUT (CategoryProductsFiltersDestination): new ScreenInfo(CategoryProductsFiltersDestination.INSTANCE.getBaseRoute(), "CategoryProductsFiltersEvent", AnalyticsContentGroupScreen.CATEGORY),
      new ScreenInfo(ProductsSortMethodsSheetDestination.INSTANCE.getBaseRoute(), "ProductsSortMethodsEvent", AnalyticsContentGroupScreen.CATEGORY),
      new ScreenInfo(SearchProductsScreen.INSTANCE.getBaseRoute(), "ProductsListEvent", AnalyticsContentGroupScreen.SEARCH),
      new ScreenInfo(SearchProductsFiltersRoute.INSTANCE.getBaseRoute(), "SearchProductsFiltersEvent", AnalyticsContentGroupScreen.SEARCH),
      new ScreenInfo(CartDestination.INSTANCE.getBaseRoute(), "CartEvent", AnalyticsContentGroupScreen.CHECKOUT),
      // HELD OUT (CartDeliveryPreviewDestination): new ScreenInfo(CartDeliveryPreviewDestination.INSTANCE.getBaseRoute(), "CartDeliveryPreviewEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(CartProductQuantitySheetDestination.INSTANCE.getBaseRoute(), "CartProductQuantityEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(CheckoutScreen.INSTANCE.getBaseRoute(), "CheckoutEvent", AnalyticsContentGroupScreen.CHECKOUT),
      // HELD OUT (CheckoutDeliveryDestination): new ScreenInfo(CheckoutDeliveryDestination.INSTANCE.getBaseRoute(), "CheckoutDeliveryEvent", AnalyticsContentGroupScreen.CHECKOUT),
      // HELD OUT (CheckoutAddressesDestination): new ScreenInfo(CheckoutAddressesDestination.INSTANCE.getBaseRoute(), "AddressesEvent", AnalyticsContentGroupScreen.CHECKOUT),
      // HELD OUT (CheckoutAddressDestination): new ScreenInfo(CheckoutAddressDestination.INSTANCE.getBaseRoute(), "AddressEvent", AnalyticsContentGroupScreen.CHECKOUT),
      // HELD OUT (CheckoutAddressFormDestination): new ScreenInfo(CheckoutAddressFormDestination.INSTANCE.getBaseRoute(), "AddressEvent", AnalyticsContentGroupScreen.CHECKOUT),
      // HELD OUT (CheckoutAddressDetailsDestination): new ScreenInfo(CheckoutAddressDetailsDestination.INSTANCE.getBaseRoute(), "AddressEvent", AnalyticsContentGroupScreen.CHECKOUT),
      // HELD OUT (CheckoutBillingDestination): new ScreenInfo(CheckoutBillingDestination.INSTANCE.getBaseRoute(), "BillingEvent", AnalyticsContentGroupScreen.CHECKOUT),
      // HELD OUT (CheckoutProductsDestination): new ScreenInfo(CheckoutProductsDestination.INSTANCE.getBaseRoute(), "CheckoutProductsEvent", AnalyticsContentGroupScreen.CHECKOUT),
      // HELD OUT (CheckoutPaymentDestination): new ScreenInfo(CheckoutPaymentDestination.INSTANCE.getBaseRoute(), "CheckoutPaymentEvent", AnalyticsContentGroupScreen.CHECKOUT),
      // HELD OUT (PaymentBankSelectionDestination): new ScreenInfo(PaymentBankSelectionDestination.INSTANCE.getBaseRoute(), "PaymentBankSelectionEvent", AnalyticsContentGroupScreen.CHECKOUT),
      // HELD OUT (CheckoutCancelingDestination): new ScreenInfo(CheckoutCancelingDestination.INSTANCE.getBaseRoute(), "CheckoutCancelingEvent", AnalyticsContentGroupScreen.CHECKOUT),
      // HELD OUT (BlikOneClickInfoDestination): new ScreenInfo(BlikOneClickInfoDestination.INSTANCE.getBaseRoute(), "BlikOneClickInfoEvent", AnalyticsContentGroupScreen.CHECKOUT),
      // HELD OUT (BraintreePaypalCheckoutInfoDestination): new ScreenInfo(BraintreePaypalCheckoutInfoDestination.INSTANCE.getBaseRoute(), "BraintreePaypalCheckoutInfoEvent", AnalyticsContentGroupScreen.CHECKOUT),
      // HELD OUT (BraintreePaypalVaultInfoDestination): new ScreenInfo(BraintreePaypalVaultInfoDestination.INSTANCE.getBaseRoute(), "BraintreePaypalVaultInfoEvent", AnalyticsContentGroupScreen.CHECKOUT),
      // HELD OUT (PrePaymentSectionSheetDestination): new ScreenInfo(PrePaymentSectionSheetDestination.INSTANCE.getBaseRoute(), "PrePaymentSectionSheetEvent", AnalyticsContentGroupScreen.CHECKOUT),
      new ScreenInfo(WishlistDestination.INSTANCE.getBaseRoute(), "FavouritesEvent", AnalyticsContentGroupScreen.WISHLIST),
      new ScreenInfo(WishlistProductMenuDestination.INSTANCE.getBaseRoute(), "FavouriteOptionsEvent", AnalyticsContentGroupScreen.WISHLIST),
      new ScreenInfo(SplashScreenDestination.INSTANCE.getBaseRoute(), "SplashEvent", AnalyticsContentGroupScreen.OTHER),
      // HELD OUT (LocationPermissionSettingsDestination): new ScreenInfo(LocationPermissionSettingsDestination.INSTANCE.getBaseRoute(), "LocationPermissionSettingsEvent", AnalyticsContentGroupScreen.OTHER),
      new ScreenInfo(ProductSelectSizeDestination.INSTANCE.getBaseRoute(), "SizeSelectionEvent", AnalyticsContentGroupScreen.PRODUCT),
      new ScreenInfo(HelpDeskScreen.INSTANCE.getBaseRoute(), "HelpDeskEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(HelpDeskSectionRoute.INSTANCE.getBaseRoute(), "HelpDeskSectionEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(HelpDeskSubjectDestination.INSTANCE.getBaseRoute(), "HelpDeskSubjectEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(ContactFormDestination.INSTANCE.getBaseRoute(), "ContactFormEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(SelectSubjectSheetDestination.INSTANCE.getBaseRoute(), "SelectSubjectEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(ContactPhoneSheetDestination.INSTANCE.getBaseRoute(), "ContactPhoneEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(SelectMarketDestination.INSTANCE.getBaseRoute(), "SelectMarketEvent", AnalyticsContentGroupScreen.OTHER),
      // HELD OUT (SelectMarketSheetDestination): new ScreenInfo(SelectMarketSheetDestination.INSTANCE.getBaseRoute(), "SelectMarketSheetEvent", AnalyticsContentGroupScreen.OTHER),
      // HELD OUT (AccountAddressesDestination): new ScreenInfo(AccountAddressesDestination.INSTANCE.getBaseRoute(), "AddressesEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (AccountAddressDestination): new ScreenInfo(AccountAddressDestination.INSTANCE.getBaseRoute(), "AddressEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (BillingAddressesDestination): new ScreenInfo(BillingAddressesDestination.INSTANCE.getBaseRoute(), "BillingAddressesEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (BillingAddressDestination): new ScreenInfo(BillingAddressDestination.INSTANCE.getBaseRoute(), "BillingAddressEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (SelectShippingAddressDestination): new ScreenInfo(SelectShippingAddressDestination.INSTANCE.getBaseRoute(), "SelectShippingAddressEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrdersScreen.INSTANCE.getBaseRoute(), "OrdersEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderScreen.INSTANCE.getBaseRoute(), "OrderDetailsEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderInvoicesSheet.INSTANCE.getBaseRoute(), "InvoicesEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderCancellingSheetDestination.INSTANCE.getBaseRoute(), "CancelOrderEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(ReturnCancellingScreen.INSTANCE.getBaseRoute(), "CancelReturnEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (ComplaintReturnDestination): new ScreenInfo(ComplaintReturnDestination.INSTANCE.getBaseRoute(), "ComplaintReturnEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderReturnReasonSheetDestination.INSTANCE.getBaseRoute(), "ReturnReasonEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (ReturnDestination): new ScreenInfo(ReturnDestination.INSTANCE.getBaseRoute(), "ReturnEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (ComplaintReturnSummaryDestination): new ScreenInfo(ComplaintReturnSummaryDestination.INSTANCE.getBaseRoute(), "ComplaintReturnSummaryEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderComplaintResolutionSheet.INSTANCE.getBaseRoute(), "ComplaintResolutionEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderComplaintDefectDateDestination.INSTANCE.getBaseRoute(), "ComplaintDefectDateEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrdersSheetDestination.INSTANCE.getBaseRoute(), "OrdersSheetEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (BankAccountDestination): new ScreenInfo(BankAccountDestination.INSTANCE.getBaseRoute(), "BankAccountEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (ReturnDetailsDestination): new ScreenInfo(ReturnDetailsDestination.INSTANCE.getBaseRoute(), "ReturnDetailsEvent", AnalyticsContentGroupScreen.ACCOUNT),
      new ScreenInfo(OrderReturnInstructionsScreen.INSTANCE.getBaseRoute(), "ReturnInstructionsEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (ReturnSelectCourierDateDestination): new ScreenInfo(ReturnSelectCourierDateDestination.INSTANCE.getBaseRoute(), "ReturnSelectCourierDate", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (ReturnSelectShippingAddressDestination): new ScreenInfo(ReturnSelectShippingAddressDestination.INSTANCE.getBaseRoute(), "ReturnSelectShippingAddress", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (OrderEditDestination): new ScreenInfo(OrderEditDestination.INSTANCE.getBaseRoute(), "OrderEditEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (OrderProductsSheetDestination): new ScreenInfo(OrderProductsSheetDestination.INSTANCE.getBaseRoute(), "OrderProductsSheetEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (OrderShortenedSheetDestination): new ScreenInfo(OrderShortenedSheetDestination.INSTANCE.getBaseRoute(), "OrderShortenedSheetEvent", AnalyticsContentGroupScreen.ACCOUNT),
      // HELD OUT (RateAppDestination): new ScreenInfo(RateAppDestination.INSTANCE.getBaseRoute(), "RateAppEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(FeedbackScreen.INSTANCE.getBaseRoute(), "FeedbackEvent", AnalyticsContentGroupScreen.HELP),
      new ScreenInfo(SignOutSheetDestination.INSTANCE.getBaseRoute(), "SignOutEvent", AnalyticsContentGroupScreen.ACCOUNT)});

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
  private static final ScreenInfo SIGN_UP_SUCCESS_EVENT = new ScreenInfo("SignUpSuccessEvent",
      SignUpDestination.INSTANCE.getBaseRoute() + "#SuccessScreenState", AnalyticsContentGroupScreen.TRANSACTION);

  /**
   * This uses the same plain base route as the CategoriesEvent entry in SCREEN_EVENTS, with no '#'
   * suffix. Both are in the CATEGORY group, so only the event name differs.
   */
  private static final ScreenInfo CATEGORIES_SECTION_EVENT = new ScreenInfo("CategoriesSectionEvent",
      ShopScreen.INSTANCE.getBaseRoute(), AnalyticsContentGroupScreen.CATEGORY);

  /**
   * This is built from the same base route and HOME group as the HomeEvent entry in SCREEN_EVENTS.
   * Only the event name separates the two.
   */
  private static final ScreenInfo DASHBOARD_SECTION_EVENT = new ScreenInfo("DashboardSectionEvent",
      DashboardScreen.INSTANCE.getBaseRoute(), AnalyticsContentGroupScreen.HOME);

  /**
   * The account base route itself is in MANUALLY_TRACKED_ROUTES and has no SCREEN_EVENTS entry. It
   * is reported either as this "#SignedIn" variant or as the "#Guest" one below.
   */
  private static final ScreenInfo ACCOUNT_EVENT = new ScreenInfo("AccountEvent",
      AccountScreen.INSTANCE.getBaseRoute() + "#SignedIn", AnalyticsContentGroupScreen.ACCOUNT);

  /**
   * This is the counterpart of ACCOUNT_EVENT on the same base route, distinguished only by the
   * "#Guest" suffix and the event name.
   */
  private static final ScreenInfo GUEST_EVENT = new ScreenInfo("GuestEvent",
      AccountScreen.INSTANCE.getBaseRoute() + "#Guest", AnalyticsContentGroupScreen.ACCOUNT);

  /**
   * The pickup points route is manually tracked. The map and list views are separate events, split
   * by the "#map" and "#list" suffixes.
   */
  private static final ScreenInfo PICKUP_POINT_MAP_EVENT = new ScreenInfo("PickupPointMapEvent",
      StoresScreen.INSTANCE.getBaseRoute() + "#map", AnalyticsContentGroupScreen.HELP);

  private static final ScreenInfo PICKUP_POINT_LIST_EVENT = new ScreenInfo("PickupPointListEvent",
      StoresScreen.INSTANCE.getBaseRoute() + "#list", AnalyticsContentGroupScreen.HELP);

  /**
   * The event name here is the same as PICKUP_POINT_MAP_EVENT's. The route and the CHECKOUT group
   * are what separate the checkout pickup flow from the standalone one, which uses the HELP group.
   */
  private static final ScreenInfo CHECKOUT_PICKUP_POINT_MAP_EVENT = new ScreenInfo("PickupPointMapEvent",
      CheckoutMapPointsDestination.INSTANCE.getBaseRoute() + "#map", AnalyticsContentGroupScreen.CHECKOUT);

  /**
   * This shares its name with PICKUP_POINT_LIST_EVENT. Only the checkout pickup route and the
   * CHECKOUT group distinguish it.
   */
  private static final ScreenInfo CHECKOUT_PICKUP_POINT_LIST_EVENT = new ScreenInfo("PickupPointListEvent",
      CheckoutMapPointsDestination.INSTANCE.getBaseRoute() + "#list", AnalyticsContentGroupScreen.CHECKOUT);

  /**
   * This shares the scanner base route with ScannerEvent. The "#PermissionNotGrantedState" suffix
   * marks the state, and the group changes from SEARCH to OTHER.
   */
  // HELD OUT (ScannerDestination): private static final ScreenInfo SCANNER_PERMISSION_NOT_GRANTED_EVENT = new ScreenInfo("ScannerPermissionNotGrantedEvent",
  //     ScannerDestination.INSTANCE.getBaseRoute() + "#PermissionNotGrantedState", AnalyticsContentGroupScreen.OTHER);

  /**
   * Four checkout outcome events share the checkout base route and differ only in their '#'
   * suffix. All four are in TRANSACTION, whereas CheckoutEvent in SCREEN_EVENTS uses the bare
   * route and the CHECKOUT group. Each suffix must stay distinct from the other three.
   */
  private static final ScreenInfo CASH_ON_DELIVERY_SUCCESS_EVENT = new ScreenInfo("CashOnDeliverySuccessEvent",
      CheckoutScreen.INSTANCE.getBaseRoute() + "#CodSuccessScreenState", AnalyticsContentGroupScreen.TRANSACTION);

  /**
   * This shares the checkout base route with the other outcome events. Its suffix is
   * "#PaymentSuccessScreenState".
   */
  private static final ScreenInfo PAYMENT_SUCCESS_EVENT = new ScreenInfo("PaymentSuccessEvent",
      CheckoutScreen.INSTANCE.getBaseRoute() + "#PaymentSuccessScreenState", AnalyticsContentGroupScreen.TRANSACTION);

  /**
   * The failure event's suffix says "Error" ("#PaymentErrorScreenState"), while its event name
   * says "Failure".
   */
  private static final ScreenInfo PAYMENT_FAILURE_EVENT = new ScreenInfo("PaymentFailureEvent",
      CheckoutScreen.INSTANCE.getBaseRoute() + "#PaymentErrorScreenState", AnalyticsContentGroupScreen.TRANSACTION);

  /**
   * This is the pending counterpart of the two payment events above, on the same checkout base
   * route.
   */
  private static final ScreenInfo PAYMENT_PENDING_EVENT = new ScreenInfo("PaymentPendingEvent",
      CheckoutScreen.INSTANCE.getBaseRoute() + "#PaymentPendingScreenState", AnalyticsContentGroupScreen.TRANSACTION);

  /**
   * Every route in this set is absent from SCREEN_EVENTS, so these screens get no automatic list
   * entry. For three of them (Account, PickupPoints and CheckoutPickupPoints), the '#'-suffixed
   * events declared above are the events they are reported with. Keep a route out of SCREEN_EVENTS
   * when adding it here, or the screen ends up in both collections. Because setOf is used, two
   * destinations with the same base route would collapse into one element.
   */
  private static final Set MANUALLY_TRACKED_ROUTES = SetsKt.setOf(new String[]{
      // HELD OUT (ProductGalleryDestination): ProductGalleryDestination.INSTANCE.getBaseRoute(),
      StoresScreen.INSTANCE.getBaseRoute(),
      AccountScreen.INSTANCE.getBaseRoute(),
      // HELD OUT (InfoSheetDestination): InfoSheetDestination.INSTANCE.getBaseRoute(),
      // HELD OUT (DeliveryMethodsDestination): DeliveryMethodsDestination.INSTANCE.getBaseRoute(),
      CheckoutMapPointsDestination.INSTANCE.getBaseRoute(),
      // HELD OUT (CheckoutSummaryDestination): CheckoutSummaryDestination.INSTANCE.getBaseRoute(),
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
   * Each getter here returns the same static instance on every call. Nothing is built per call.
   */
  public static final ScreenInfo getGuestEvent() {
    return GUEST_EVENT;
  }

  public static final ScreenInfo getAccountEvent() {
    return ACCOUNT_EVENT;
  }

  public static final ScreenInfo getCashOnDeliverySuccessEvent() {
    return CASH_ON_DELIVERY_SUCCESS_EVENT;
  }

  public static final ScreenInfo getPaymentFailureEvent() {
    return PAYMENT_FAILURE_EVENT;
  }

  public static final ScreenInfo getPaymentSuccessEvent() {
    return PAYMENT_SUCCESS_EVENT;
  }

  public static final ScreenInfo getCheckoutPickupPointListEvent() { return CHECKOUT_PICKUP_POINT_LIST_EVENT; }

  public static final ScreenInfo getCheckoutPickupPointMapEvent() { return CHECKOUT_PICKUP_POINT_MAP_EVENT; }

  public static final ScreenInfo getDashboardSectionEvent() {
    return DASHBOARD_SECTION_EVENT;
  }

  // HELD OUT (ScannerDestination): public static final ScreenInfo getScannerPermissionNotGrantedEvent() { return SCANNER_PERMISSION_NOT_GRANTED_EVENT; }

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

  public static final ScreenInfo getCategoriesSectionEvent() {
    return CATEGORIES_SECTION_EVENT;
  }

  public static final ScreenInfo getSignUpSuccessEvent() {
    return SIGN_UP_SUCCESS_EVENT;
  }

  public static final ScreenInfo getPickupPointListEvent() { return PICKUP_POINT_LIST_EVENT; }

  public static final ScreenInfo getPickupPointMapEvent() { return PICKUP_POINT_MAP_EVENT; }
}
