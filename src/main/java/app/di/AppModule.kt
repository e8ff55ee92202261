/*
 * Builds the app's services and repositories by hand from a shared Retrofit, Moshi, scoped storage
 * and coroutine scope, giving each one lambdas that map network responses into core models.
 * AppModule holds no fields, so every provide call builds a new object from its arguments alone.
 * Session wiring takes Lazy arguments, so its auth API and sign-out handler are only resolved when
 * AuthService first invokes those lambdas. Some mappers cast a loosely typed response to a
 * concrete response class, while others return their input unchanged.
 */
package app.di

import android.content.Context
import app.analytics.DmaAnalytics
import auth.api.AuthService as AuthApi
import app.banner.BannerApi
import app.cart2.CartService
import delivery.DeliveryDomain
import app.logging2.RemoteLogger
import app.mapping.toAgreementType
import app.mapping.toCoreAgreement
import app.mapping.toBanners
import app.mapping.toCoreCart
import app.mapping.toCoreCartLowStock
import app.mapping.toCoreCustomer
import app.mapping.toCoreMultiRecommendations
import app.mapping.toCorePdpLowStock
import app.mapping.stationaryStoreToPickupPoint
import app.mapping.toCorePickupPoint
import app.mapping.toCoreProductDetails
import app.mapping.toCoreRecommendations
import app.mapping.toCoreShopProduct
import app.mapping.toCoreSubcategory
import app.mapping.toPickupPoint
import app.mapping.toCoreShopCategorySimple
import app.market.config.ConfigCache
import app.market2.MarketConfigStore
import navigation.NavigateToMainUseCase
import app.network2.AuthService
import app.valvaza.model.ScopedStorage
import app.products.CategoryApi
import app.products.ProductApi
import app.promotion.PromotionService
import app.session2.SignOutHandler
import trackingapi.TrackerApi
import tracking.DyTracker
import app.user.network.UserApi
import app.user2.UserRepository
import com.squareup.moshi.Moshi
import com.weltetro.product.api.response.CategoryTreeResponse
import com.weltetro.product.api.response.ProductAvailabilityResponse
import com.weltetro.product.api.response.ShopProductResponse
import com.weltetro.product.api.response.SubcategoryResponse
import deviceid.DeviceIdProvider
import retrofit2.Retrofit
import retrofit2.create
import kotlinx.coroutines.CoroutineScope

/**
 * Manual dependency injection module.
 */
class AppModule {

    // ── Infrastructure ───────────────────────────────────────────

    fun provideAppScopeRepository(retrofit: Retrofit, appScope: CoroutineScope): TrackerApi {
        // The API argument comes from Retrofit's reified create(), so its interface type is
        // inferred from DyTracker's constructor parameter, and any throwable passed to
        // logOnFailure is sent to RemoteLogger.logError.
        return DyTracker(
            retrofit.create(),
            appScope,
            logOnFailure = { throwable -> RemoteLogger.logError(throwable) },
        )
    }

    /**
     * The RetrofitHolder made here is what provideSessionRepository expects behind a Lazy, reading
     * its retrofit property when the auth API lambda runs.
     */
    fun provideRetrofitWrapper(
        retrofit: Retrofit
    ) = RetrofitHolder(retrofit = retrofit)


    // ── Session ─────────────────────────────────────────────────


    fun provideSessionRepository(
        appContext: Context,
        createLppRetrofitWrapper: Lazy<RetrofitHolder>,
        storage: ScopedStorage,
        moshi: Moshi,
        navigateToMainUseCase: NavigateToMainUseCase,
        clearDataUseCase: Lazy<SignOutHandler>,
    ) = AuthService.create(
        storage = storage,
        moshi = moshi,
        onSignOut = clearDataUseCase.let { { it.value.signOut(); navigateToMainUseCase.navigateToMain() } },
        authApi = { createLppRetrofitWrapper.value.retrofit.create(AuthApi::class.java) },
        generateUUID = { DeviceIdProvider.getDeviceId(appContext) }
    )


    // ── User ───────────────────────────────────────────────────

    fun provideUserRepository(storage: ScopedStorage, retrofit: Retrofit) = UserRepository.create(
        storage = storage,
        userApi = retrofit.create(UserApi::class.java),
        userTransformer = { it.toCoreCustomer() },
        agreementsTransformer = { it.toCoreAgreement() },
        agreementTypeTransformer = { it.toAgreementType() }
    )

    // ── Cart ─────────────────────────────────────────────────────

    /**
     * Creates a [CartService] on the given Retrofit instance.
     */
    fun provideCartRepository(retrofit: Retrofit): CartService {
        // The only mapping this service receives is toCoreCart, applied to each cart response it
        // hands back.
        return CartService.create(
            retrofit = retrofit,
            toCoreCart = { it.toCoreCart() },
        )
    }

    /**
     * Two of the four transformers return their input unchanged, so those responses reach callers
     * in their network shape.
     */
    fun provideCatalogRepository(retrofit: Retrofit): CategoryApi {
        // The subcategory and category tree lambdas cast their argument, so a response of any
        // other class throws ClassCastException at mapping time rather than when the service is
        // created.
        return CategoryApi.createCategoryApi(
            retrofit = retrofit,
            subcategoryTransformer = { (it as SubcategoryResponse).toCoreSubcategory() },
            latestDepartmentCategoryTransformer = { it },
            categoryTreeTransformer = { (it as CategoryTreeResponse).toCoreShopCategorySimple() },
            extendedCategoryTreeTransformer = { it }
        )
    }

    /**
     * The validation callback receives a nullable store id and a field key from BannerApi and
     * forwards both, along with the analytics and cache objects, to logCacheField.
     */
    fun provideMarketRepository(
        retrofit: Retrofit,
        newRelicLogger: DmaAnalytics,
        marketCacheStore: ConfigCache
    ) = BannerApi.create(
        retrofit = retrofit,
        onValidationWarning = { validationStoreId, fieldKey -> logCacheField(newRelicLogger, marketCacheStore, validationStoreId, fieldKey) },
        toCoreBanners = { it.toBanners() }
    )

    /**
     * Because this runs inside the callback, defaultStoreId is read when a warning fires, not when
     * the provider was called, so a later store change is reflected.
     */
    private fun logCacheField(newRelicLogger: DmaAnalytics, marketCacheStore: ConfigCache, validationStoreId: Long?, fieldKey: String) {
        // Sends the configured default store id, the store id from the validation and the field
        // key as one analytics event.
        newRelicLogger.trackBannerValidationError(marketCacheStore.defaultStoreId, validationStoreId, fieldKey)
    }

    // ── Pickup Points ────────────────────────────────────────────

    fun providePickupPointRepository(retrofit: Retrofit, marketCacheStore: MarketConfigStore): DeliveryDomain {
        // toPickupPoint reads defaultStoreId on every mapping call, passing the store currently
        // set in MarketConfigStore to each converted response.
        return DeliveryDomain(
            retrofit = retrofit,
            toStationaryPickupPoint = { response -> response.stationaryStoreToPickupPoint() },
            toPickupPoint = { response -> response.toPickupPoint(marketCacheStore.defaultStoreId) }
        )
    }

    /**
     * Of the nine mappers, the first four convert to core models and the five campaign and
     * fast-selling ones pass responses through untouched.
     */
    fun providePromotionService(retrofit: Retrofit): PromotionService {
        // Named arguments keep each mapper bound to its parameter, since several lambdas here
        // share the same identity shape.
        return PromotionService.create(
            retrofit = retrofit,
            toRecommendations = { it.toCoreRecommendations() },
            toMultiRecommendations = { it.toCoreMultiRecommendations() },
            toCartLowStock = { it.toCoreCartLowStock() },
            toProductLowStock = { it.toCorePdpLowStock() },
            toCampaignTimer = { it },
            toCampaignScratch = { it },
            toCampaignCartReminder = { it },
            toPdpFastSelling = { it },
            toCampaignBanners = { it },
        )
    }

    /**
     * The details mapper also receives an isFashionTrade flag from ProductApi, while the shop
     * product and availability mappers cast their argument first, turning an availability response
     * into a pickup point.
     */
    fun provideProductDetailsRepository(retrofit: Retrofit) = ProductApi.createProductApi(
        retrofit = retrofit,
        productDetailsTransformer = { productDetailsResponse, isFashionTrade -> productDetailsResponse.toCoreProductDetails(isFashionTrade) },
        shopProductTransformer = { shopProductResponse -> (shopProductResponse as ShopProductResponse).toCoreShopProduct() },
        productAvailabilityTransformer = { availability -> (availability as ProductAvailabilityResponse).toCorePickupPoint() }
    )
}
