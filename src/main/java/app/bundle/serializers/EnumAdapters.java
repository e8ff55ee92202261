/*
 * Gathers the enum navigation argument types from the auth, dashboard, analytics and core data
 * packages into one holder with a static getter per enum. Each DestinationsEnumNavType is
 * constructed from the enum's Class object. The getter name is the caller's only link to the enum
 * it handles, and two names differ from their enums: returnMethodTypeAdapter wraps
 * CoreOrderReturnMethodType and authSourceAdapter wraps AnalyticsAuthSource.
 */
package app.bundle.serializers;

import com.prirovan.app.presentation.auth.common.SignInSheetType;
import com.prirovan.app.presentation.auth.signIn.SignInCancelMode;
import com.prirovan.app.presentation.dashboard.shop.subcategories.products.CategoriesSource;
import com.prirovan.core.analytics.EventScreenSource;
import com.prirovan.core.analytics.tracking.AnalyticsAuthSource;
import com.prirovan.core.data.CoreGender;
import com.prirovan.core.data.CoreOrderReturnMethodType;
import com.prirovan.core.data.CorePickupPointType;
import com.prirovan.core.data.OrderReturnFlow;

import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType;

/**
 * Holds one DestinationsEnumNavType per enum class, all created when this class first loads; each getter returns its
 * shared instance.
 */
public abstract class EnumAdapters {
    /**
     * Eight of the nine fields use the raw DestinationsEnumNavType type, so their getters give
     * callers no compile-time check of which enum they carry.
     */
    private static final DestinationsEnumNavType genderAdapter = new DestinationsEnumNavType(CoreGender.class);
    private static final DestinationsEnumNavType orderReturnFlowAdapter = new DestinationsEnumNavType(OrderReturnFlow.class);
    private static final DestinationsEnumNavType pickupPointTypeAdapter = new DestinationsEnumNavType(CorePickupPointType.class);
    private static final DestinationsEnumNavType eventScreenSourceAdapter = new DestinationsEnumNavType(EventScreenSource.class);
    private static final DestinationsEnumNavType returnMethodTypeAdapter = new DestinationsEnumNavType(CoreOrderReturnMethodType.class);
    private static final DestinationsEnumNavType authSourceAdapter = new DestinationsEnumNavType(AnalyticsAuthSource.class);
    private static final DestinationsEnumNavType signInSheetTypeAdapter = new DestinationsEnumNavType(SignInSheetType.class);
    private static final DestinationsEnumNavType signInCancelModeAdapter = new DestinationsEnumNavType(SignInCancelMode.class);
    /**
     * This is the only field declared with its type argument, so categoriesSourceAdapter() returns
     * DestinationsEnumNavType<CategoriesSource> and callers need no unchecked conversion.
     */
    private static final DestinationsEnumNavType<CategoriesSource> categoriesSourceAdapter = new DestinationsEnumNavType<>(CategoriesSource.class);

    /**
     * The getters are not in field order; each returns the field of the same name, so renaming one
     * means changing both the field and its getter.
     */
    public static final DestinationsEnumNavType authSourceAdapter() {
        return authSourceAdapter;
    }

    public static final DestinationsEnumNavType<CategoriesSource> categoriesSourceAdapter() {
        return categoriesSourceAdapter;
    }

    public static final DestinationsEnumNavType genderAdapter() {
        return genderAdapter;
    }

    public static final DestinationsEnumNavType returnMethodTypeAdapter() {
        return returnMethodTypeAdapter;
    }

    public static final DestinationsEnumNavType pickupPointTypeAdapter() {
        return pickupPointTypeAdapter;
    }

    public static final DestinationsEnumNavType eventScreenSourceAdapter() {
        return eventScreenSourceAdapter;
    }

    public static final DestinationsEnumNavType orderReturnFlowAdapter() {
        return orderReturnFlowAdapter;
    }

    public static final DestinationsEnumNavType signInCancelModeAdapter() {
        return signInCancelModeAdapter;
    }

    public static final DestinationsEnumNavType signInSheetTypeAdapter() {
        return signInSheetTypeAdapter;
    }
}
