/*
 * Converts an auth-module AuthState into the core CoreAuthState and treats null as GUEST. The
 * switch goes through a lookup table from ordinal to case number, so the mapping does not depend
 * on the order in which the enum's constants are declared.
 */
package app.account;

import com.weltetro.auth.data.AuthState;
import com.prirovan.core.data.CoreAuthState;

import kotlin.NoWhenBranchMatchedException;

public abstract class AuthStateMapper {

    public static final CoreAuthState toCoreAuthState(AuthState $this$toCoreAuthState) {
        if ($this$toCoreAuthState == null) {
            return CoreAuthState.GUEST;
        }
        // An AuthState constant that is absent from the table reads as 0, falls to default and
        // throws NoWhenBranchMatchedException. Only GUEST (case 1) and SIGNED_IN (case 2) map to a
        // value.
        return switch (AuthStateMapper.WhenMappings.$SwitchMap$com$lpp$auth$data$AuthState[$this$toCoreAuthState.ordinal()]) {
            case 1 -> CoreAuthState.GUEST;
            case 2 -> CoreAuthState.SIGNED_IN;
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    // Maps AuthState ordinals to the cases of the switch above.
    public abstract static class WhenMappings {
        public static final int[] $SwitchMap$com$lpp$auth$data$AuthState;

        static {
            int[] mappings = new int[AuthState.values().length];
            // Each slot is filled in its own try block, so a constant that is missing at run time
            // leaves just that slot at 0 instead of failing class initialization.
            try {
                mappings[AuthState.GUEST.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                mappings[AuthState.SIGNED_IN.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }
            $SwitchMap$com$lpp$auth$data$AuthState = mappings;
        }
    }
}
