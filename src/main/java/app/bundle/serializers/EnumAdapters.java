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

import mk.c_2;

/**
 * Holds one c_2 per enum class, all created when this class first loads; each getter returns its
 * shared instance.
 */
public abstract class EnumAdapters {
    /**
     * Each field is bound to exactly one enum class; getter names match fields, so a new enum
     * needs both.
     */
    private static final c_2 genderAdapter = new c_2(CoreGender.class);
    private static final c_2 orderReturnFlowAdapter = new c_2(OrderReturnFlow.class);
    private static final c_2 pickupPointTypeAdapter = new c_2(CorePickupPointType.class);
    private static final c_2 eventScreenSourceAdapter = new c_2(EventScreenSource.class);
    private static final c_2 returnMethodTypeAdapter = new c_2(CoreOrderReturnMethodType.class);
    private static final c_2 authSourceAdapter = new c_2(AnalyticsAuthSource.class);
    private static final c_2 signInSheetTypeAdapter = new c_2(SignInSheetType.class);
    private static final c_2 signInCancelModeAdapter = new c_2(SignInCancelMode.class);
    private static final c_2 categoriesSourceAdapter = new c_2(CategoriesSource.class);

    /**
     * Getter order differs from field order; pair them by name, not position.
     */
    public static final c_2 authSourceAdapter() {
        return authSourceAdapter;
    }

    public static final c_2 categoriesSourceAdapter() {
        return categoriesSourceAdapter;
    }

    public static final c_2 genderAdapter() {
        return genderAdapter;
    }

    /**
     * This serves CoreOrderReturnMethodType, not OrderReturnFlow, which has its own getter below.
     */
    public static final c_2 returnMethodTypeAdapter() {
        return returnMethodTypeAdapter;
    }

    public static final c_2 pickupPointTypeAdapter() {
        return pickupPointTypeAdapter;
    }

    public static final c_2 eventScreenSourceAdapter() {
        return eventScreenSourceAdapter;
    }

    public static final c_2 orderReturnFlowAdapter() {
        return orderReturnFlowAdapter;
    }

    public static final c_2 signInCancelModeAdapter() {
        return signInCancelModeAdapter;
    }

    public static final c_2 signInSheetTypeAdapter() {
        return signInSheetTypeAdapter;
    }
}
