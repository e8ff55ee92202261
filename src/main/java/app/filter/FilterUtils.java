package app.filter;

import java.util.List;

public abstract class FilterUtils {
    public static final List combine(Boolean first, Boolean second, Boolean third) {
        // The second and third flags are passed on together as one FilterPair, with nulls
        // forwarded unchanged.
        return FilterOps.INSTANCE.combine(first, new FilterPair(second, third));
    }

    // Bit 0 of the mask drops the second flag, bit 1 drops the third.
    public static List combine$default(Boolean first, Boolean second, Boolean third, int mask, Object obj) {
        if ((mask & 1) != 0) {
            second = null;
        }
        if ((mask & 2) != 0) {
            third = null;
        }
        return FilterUtils.combine(first, second, third);
    }
}
