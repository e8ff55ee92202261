/*
 * Two composables resolve defaults for a status screen's arguments and hand them to
 * StatusScreenComponents. StatusScreenContent passes them in the same order to StatusScreen, while
 * StatusScreenWithActions wraps the ScreenStateResource in a composable slot and reroutes change
 * flags for StatusScreenWithSlot. Both pack each argument's change state into three bits of the
 * $changed words, read one $default bit per omitted argument, and skip their body when every
 * argument is reported same or static. After the group ends, each registers a renderer holding the
 * resolved values; the private $lambda$ methods, reached through the public recompose methods,
 * re-enter with bit 0 of $changed set.
 */
package com.prirovan.app.common.design.states;

import androidx.compose.ui.Modifier;

import app.checkbox.IconPreviewsKt;
import app.checkbox.SwipeActionContent;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o1.Composer;
import o1.RecomposeScopeImplKt;
import o1.ScopeUpdateScope;

import screen.ScreenInfo;

import status.StatusElement;
import status.StatusScreenComponents;
import status.StatusScreenContentRenderer;
import status.StatusScreenWithActionsRenderer;

import app.ui.theme2.ThemeProvider;

import v1.ComposableLambda;
import v1.ComposableLambdaKt;

/**
 * Holds only static members and is abstract, so it is never instantiated.
 */
public abstract class StatusScreenKt {
    /**
     * Public bridge to StatusScreenWithActions$lambda$0, which re-enters StatusScreenWithActions
     * with bit 0 of the first changed word set and returns Unit.
     */
    public static Unit recomposeStatusScreenWithActions(Modifier modifier, ScreenStateResource resource, String primaryTitle, String secondaryTitle, Function2 customContent, StatusElement primaryImage, StatusElement secondaryImage, StatusElement completionImage, boolean isProgress, boolean animateResource, long animationDurationMillis, String primaryTitleContentDescription, String secondaryTitleContentDescription, String primaryButtonContentDescription, String secondaryButtonContentDescription, ScreenInfo screenInfo, boolean animateToCompletion, boolean containsInCurrency, Function0 onAnimationComplete, boolean startCollapsed, Function0 onCollapseCompleted, int changed, int changed1, int changed2, int defaults, Composer composer, int changedFlags) {
        return StatusScreenWithActions$lambda$0(modifier, resource, primaryTitle, secondaryTitle, customContent, primaryImage, secondaryImage, completionImage, isProgress, animateResource, animationDurationMillis, primaryTitleContentDescription, secondaryTitleContentDescription, primaryButtonContentDescription, secondaryButtonContentDescription, screenInfo, animateToCompletion, containsInCurrency, onAnimationComplete, startCollapsed, onCollapseCompleted, changed, changed1, changed2, defaults, composer, changedFlags);
    }

    /**
     * Same kind of bridge for StatusScreenContent, through StatusScreenBasic$lambda$1; changed,
     * changed1 and defaults are passed through unaltered.
     */
    public static Unit recomposeStatusScreenContent(Modifier modifier, ScreenStateResource resource, String primaryTitle, String secondaryTitle, Function2 customContent, StatusElement primaryImage, StatusElement secondaryImage, StatusElement completionImage, boolean isProgress, boolean animateResource, long animationDurationMillis, String primaryTitleContentDescription, String secondaryTitleContentDescription, String primaryButtonContentDescription, String secondaryButtonContentDescription, boolean animateToCompletion, Function0 onAnimationComplete, int changed, int changed1, int defaults, Composer composer, int changedFlags) {
        return StatusScreenBasic$lambda$1(modifier, resource, primaryTitle, secondaryTitle, customContent, primaryImage, secondaryImage, completionImage, isProgress, animateResource, animationDurationMillis, primaryTitleContentDescription, secondaryTitleContentDescription, primaryButtonContentDescription, secondaryButtonContentDescription, animateToCompletion, onAnimationComplete, changed, changed1, defaults, composer, changedFlags);
    }

    /**
     * Resolves defaults for seventeen arguments and works out which of them changed. It then
     * either skips or calls StatusScreenComponents.StatusScreen with the same arguments in the
     * same order. An omitted modifier falls back to Modifier.Companion, while an omitted resource,
     * title, custom content or image falls back to null.
     */
    public static final void StatusScreenContent(final Modifier modifier, ScreenStateResource resource, String primaryTitle, String secondaryTitle, Function2 customContent, StatusElement primaryImage, StatusElement secondaryImage, StatusElement completionImage, boolean isProgress, boolean animateResource, long animationDurationMillis, String primaryTitleContentDescription, String secondaryTitleContentDescription, String primaryButtonContentDescription, String secondaryButtonContentDescription, boolean animateToCompletion, Function0 onAnimationComplete, Composer $composer, final int $changed, final int $changed1, final int $default) {
        // The group opened here is closed by endRestartGroup below on both the skip path and the
        // drawing path.
        Composer startRestartGroup = $composer.startRestartGroup(1102385801);
        // $default has one bit per parameter in declaration order: 0x1 for modifier, up to 0x10000
        // for onAnimationComplete, the seventeenth.
        int modifierDefault = $default & 1;
        int $dirty;
        // Slot 0 of $dirty (mask 0xe) holds modifier's state. An omitted argument is marked 6
        // (static). When the caller leaves the slot at 0, the composer is asked: it gives 4 if the
        // value differs from the last composition and 2 if it is the same. A nonzero slot from the
        // caller is kept as is.
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 0xe) == 0) {
            $dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // Each later argument repeats that pattern in the next three-bit slot, shifted left by 3.
        // For example, resource uses mask 0x70 with 0x30/32/16, primaryTitle uses 0x380 with
        // 0x180/256/128, and so on up to animateResource in 0x70000000.
        int resourceDefault = $default & 2;
        if (resourceDefault != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            $dirty |= startRestartGroup.changed(resource) ? 32 : 16;
        }
        int primaryTitleDefault = $default & 4;
        if (primaryTitleDefault != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x380) == 0) {
            $dirty |= startRestartGroup.changed(primaryTitle) ? 256 : 128;
        }
        int secondaryTitleDefault = $default & 8;
        if (secondaryTitleDefault != 0) {
            $dirty |= 0xc00;
        } else if (($changed & 0x1c00) == 0) {
            $dirty |= startRestartGroup.changed(secondaryTitle) ? 2048 : 1024;
        }
        int customContentDefault = $default & 0x10;
        if (customContentDefault != 0) {
            $dirty |= 0x6000;
        } else if (($changed & 0xe000) == 0) {
            // Function arguments are compared with changedInstance, by identity, rather than
            // changed, which compares with equals.
            $dirty |= startRestartGroup.changedInstance(customContent) ? 16384 : 8192;
        }
        int primaryImageDefault = $default & 0x20;
        if (primaryImageDefault != 0) {
            $dirty |= 0x30000;
        } else if (($changed & 0x70000) == 0) {
            $dirty |= startRestartGroup.changed(primaryImage) ? 131072 : 65536;
        }
        int secondaryImageDefault = $default & 0x40;
        if (secondaryImageDefault != 0) {
            $dirty |= 0x180000;
        } else if (($changed & 0x380000) == 0) {
            $dirty |= startRestartGroup.changed(secondaryImage) ? 1048576 : 524288;
        }
        int completionImageDefault = $default & 0x80;
        if (completionImageDefault != 0) {
            $dirty |= 0xc00000;
        } else if (($changed & 0x1c00000) == 0) {
            $dirty |= startRestartGroup.changed(completionImage) ? 8388608 : 4194304;
        }
        int isProgressDefault = $default & 0x100;
        if (isProgressDefault != 0) {
            $dirty |= 0x6000000;
        } else if (($changed & 0xe000000) == 0) {
            $dirty |= startRestartGroup.changed(isProgress) ? 67108864 : 33554432;
        }
        int animateResourceDefault = $default & 0x200;
        if (animateResourceDefault != 0) {
            $dirty |= 0x30000000;
        } else if (($changed & 0x70000000) == 0) {
            $dirty |= startRestartGroup.changed(animateResource) ? 536870912 : 268435456;
        }
        // A 32-bit word holds bit 0 plus ten three-bit slots. From animationDurationMillis onward
        // the states therefore go into $dirty1, built from $changed1, with slots starting again at
        // mask 0xe.
        int $dirty1;
        if (($changed1 & 0xe) == 0) {
            // When animationDurationMillis is omitted, the passed value is not compared and the
            // slot gets 2; the slot is cleared again once the default is computed below.
            $dirty1 = $changed1 | (($default & 0x400) == 0 && startRestartGroup.changed(animationDurationMillis) ? 4 : 2);
        } else {
            $dirty1 = $changed1;
        }
        int primaryTitleDescDefault = $default & 0x800;
        if (primaryTitleDescDefault != 0) {
            $dirty1 |= 0x30;
        } else if (($changed1 & 0x70) == 0) {
            $dirty1 |= startRestartGroup.changed(primaryTitleContentDescription) ? 32 : 16;
        }
        int secondaryTitleDescDefault = $default & 0x1000;
        if (secondaryTitleDescDefault != 0) {
            $dirty1 |= 0x180;
        } else if (($changed1 & 0x380) == 0) {
            $dirty1 |= startRestartGroup.changed(secondaryTitleContentDescription) ? 256 : 128;
        }
        int primaryButtonDescDefault = $default & 0x2000;
        if (primaryButtonDescDefault != 0) {
            $dirty1 |= 0xc00;
        } else if (($changed1 & 0x1c00) == 0) {
            $dirty1 |= startRestartGroup.changed(primaryButtonContentDescription) ? 2048 : 1024;
        }
        int secondaryButtonDescDefault = $default & 0x4000;
        if (secondaryButtonDescDefault != 0) {
            $dirty1 |= 0x6000;
        } else if (($changed1 & 0xe000) == 0) {
            $dirty1 |= startRestartGroup.changed(secondaryButtonContentDescription) ? 16384 : 8192;
        }
        int animateToCompletionDefault = $default & 0x8000;
        if (animateToCompletionDefault != 0) {
            $dirty1 |= 0x30000;
        } else if (($changed1 & 0x70000) == 0) {
            $dirty1 |= startRestartGroup.changed(animateToCompletion) ? 131072 : 65536;
        }
        int onAnimationCompleteDefault = $default & 0x10000;
        if (onAnimationCompleteDefault != 0) {
            $dirty1 |= 0x180000;
        } else if (($changed1 & 0x380000) == 0) {
            $dirty1 |= startRestartGroup.changedInstance(onAnimationComplete) ? 1048576 : 524288;
        }
        // These locals hold the values actually used, set by every branch below and captured by
        // the renderer registered after the group ends.
        Modifier modifier2;
        ScreenStateResource resource2;
        String primaryTitle2;
        String secondaryTitle2;
        Function2 customContent2;
        StatusElement primaryImage2;
        StatusElement secondaryImage2;
        StatusElement completionImage2;
        String primaryTitleContentDescription2;
        String secondaryTitleContentDescription2;
        String primaryButtonContentDescription2;
        String secondaryButtonContentDescription2;
        Function0 onAnimationComplete2;
        // Nothing changed since the last composition: skip the content.
        if (($dirty & 0x5b6db6db) == 306783378 && ($dirty1 & 0x2db6db) == 599186 && startRestartGroup.getSkipping()) {
            // The test above keeps bit 0 and the low two bits of each slot. A slot passes only
            // when it reads 2 (same) or 6 (static): 0xb applied to 2 or 6 gives 2, but applied to
            // 4 gives 0. Bit 0 must also be clear. $dirty1 has only seven slots, hence its shorter
            // mask 0x2db6db. On a pass, the previous output stays and the arguments are kept as
            // received.
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
            resource2 = resource;
            primaryTitle2 = primaryTitle;
            secondaryTitle2 = secondaryTitle;
            customContent2 = customContent;
            primaryImage2 = primaryImage;
            secondaryImage2 = secondaryImage;
            completionImage2 = completionImage;
            primaryTitleContentDescription2 = primaryTitleContentDescription;
            secondaryTitleContentDescription2 = secondaryTitleContentDescription;
            primaryButtonContentDescription2 = primaryButtonContentDescription;
            secondaryButtonContentDescription2 = secondaryButtonContentDescription;
            onAnimationComplete2 = onAnimationComplete;
        } else {
            startRestartGroup.startDefaults();
            // Bit 0 of $changed is set when this call comes through StatusScreenBasic$lambda$1.
            // Unless the composer reports the defaults invalid, the defaults group is then skipped
            // and the received arguments are used instead of being replaced by defaults.
            if (($changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                // Clears animationDurationMillis's slot when it was omitted, matching the
                // first-composition path, so that value is left for the callee to compare.
                $dirty1 = ($default & 0x400) != 0 ? $dirty1 & ~0xe : $dirty1;
                modifier2 = modifier;
                resource2 = resource;
                primaryTitle2 = primaryTitle;
                secondaryTitle2 = secondaryTitle;
                customContent2 = customContent;
                primaryImage2 = primaryImage;
                completionImage2 = completionImage;
                primaryTitleContentDescription2 = primaryTitleContentDescription;
                secondaryTitleContentDescription2 = secondaryTitleContentDescription;
                primaryButtonContentDescription2 = primaryButtonContentDescription;
                secondaryButtonContentDescription2 = secondaryButtonContentDescription;
                onAnimationComplete2 = onAnimationComplete;
                secondaryImage2 = secondaryImage;
            } else {
                // Resolve the default values of omitted arguments.
                modifier2 = modifierDefault != 0 ? Modifier.Companion : modifier;
                resource2 = resourceDefault != 0 ? null : resource;
                primaryTitle2 = primaryTitleDefault != 0 ? null : primaryTitle;
                secondaryTitle2 = secondaryTitleDefault != 0 ? null : secondaryTitle;
                customContent2 = customContentDefault != 0 ? null : customContent;
                primaryImage2 = primaryImageDefault != 0 ? null : primaryImage;
                secondaryImage2 = secondaryImageDefault != 0 ? null : secondaryImage;
                completionImage2 = completionImageDefault != 0 ? null : completionImage;
                // isProgress defaults to true and animateResource to false; both booleans are
                // written back into the parameters rather than into separate locals.
                isProgress = isProgressDefault != 0 ? true : isProgress;
                animateResource = animateResourceDefault != 0 ? false : animateResource;
                if (($default & 0x400) != 0) {
                    // An omitted animationDurationMillis is read within this group from
                    // ThemeProvider's current colors through getStatusColor. Its slot is reset to
                    // 0 because the value comes from the theme, not from the caller.
                    animationDurationMillis = ThemeProvider.instance.currentColors(startRestartGroup, 6).getStatusColor();
                    $dirty1 &= ~0xe;
                }
                primaryTitleContentDescription2 = primaryTitleDescDefault != 0 ? "statusTitleLabel" : primaryTitleContentDescription;
                // The default secondary description keeps a %s placeholder; nothing in this method
                // formats it.
                secondaryTitleContentDescription2 = secondaryTitleDescDefault != 0 ? "statusDescriptionLabel%s" : secondaryTitleContentDescription;
                primaryButtonContentDescription2 = primaryButtonDescDefault != 0 ? "statusPositiveButton" : primaryButtonContentDescription;
                secondaryButtonContentDescription2 = secondaryButtonDescDefault != 0 ? "statusNegativeButton" : secondaryButtonContentDescription;
                if (animateToCompletionDefault != 0) {
                    animateToCompletion = false;
                }
                if (onAnimationCompleteDefault != 0) {
                    // An omitted callback becomes a lambda that does nothing, created afresh each
                    // time defaults are resolved.
                    onAnimationComplete2 = () -> StatusScreenContent$lambda$2$0();
                } else {
                    onAnimationComplete2 = onAnimationComplete;
                }
            }
            startRestartGroup.endDefaults();
            // StatusScreen takes the same parameters in the same order, so each slot is passed
            // through in place. The masks keep the ten slots of $dirty and the seven of $dirty1
            // and drop bit 0. The final 0 says no argument is omitted, since every default was
            // already resolved here.
            StatusScreenComponents.StatusScreen(modifier2, resource2, primaryTitle2, secondaryTitle2, customContent2, primaryImage2, secondaryImage2, completionImage2, isProgress, animateResource, animationDurationMillis, primaryTitleContentDescription2, secondaryTitleContentDescription2, primaryButtonContentDescription2, secondaryButtonContentDescription2, animateToCompletion, onAnimationComplete2, startRestartGroup,
                    $dirty & 0x1c00 | ($dirty & 0xe | $dirty & 0x70 | $dirty & 0x380) | $dirty & 0xe000 | $dirty & 0x70000 | $dirty & 0x380000
                    | 0x1c00000 & $dirty | 0xe000000 & $dirty | $dirty & 0x70000000,
                    $dirty1 & 0xe | $dirty1 & 0x70 | $dirty1 & 0x380 | $dirty1 & 0x1c00 | $dirty1 & 0xe000 | $dirty1 & 0x70000 | $dirty1 & 0x380000,
                    0);
        }
        // A non-null scope means this group can be recomposed on its own. The renderer receives
        // the resolved values together with the original $changed, $changed1 and $default words.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new StatusScreenContentRenderer(modifier2, resource2, primaryTitle2, secondaryTitle2, customContent2, primaryImage2, secondaryImage2, completionImage2, isProgress, animateResource, animationDurationMillis, primaryTitleContentDescription2, secondaryTitleContentDescription2, primaryButtonContentDescription2, secondaryButtonContentDescription2, animateToCompletion, onAnimationComplete2, $changed, $changed1, $default));
        }
    }

    /**
     * Default for onAnimationComplete: returns Unit and has no other effect.
     */
    private static final Unit StatusScreenContent$lambda$2$0() {
        return Unit.INSTANCE;
    }

    /**
     * Restart body: re-runs StatusScreenContent with bit 0 set in changed, passes both words
     * through RecomposeScopeImplKt.updateChangedFlags, forwards defaults unchanged, then returns
     * Unit.INSTANCE.
     */
    private static final Unit StatusScreenBasic$lambda$1(Modifier $modifier, ScreenStateResource resource, String primaryTitle, String secondaryTitle, Function2 customContent, StatusElement primaryImage, StatusElement secondaryImage, StatusElement completionImage, boolean isProgress, boolean animateResource, long animationDurationMillis, String primaryTitleContentDescription, String secondaryTitleContentDescription, String primaryButtonContentDescription, String secondaryButtonContentDescription, boolean animateToCompletion, Function0 onAnimationComplete, int changed, int changed1, int defaults, Composer composer, int changedFlags) {
        StatusScreenContent($modifier, resource, primaryTitle, secondaryTitle, customContent, primaryImage, secondaryImage, completionImage, isProgress, animateResource, animationDurationMillis, primaryTitleContentDescription, secondaryTitleContentDescription, primaryButtonContentDescription, secondaryButtonContentDescription, animateToCompletion, onAnimationComplete, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Follows the same structure as StatusScreenContent for twenty-one arguments spread over three
     * changed words, adding screenInfo, containsInCurrency, startCollapsed and
     * onCollapseCompleted. Instead of passing the resource on, it builds a composable slot that
     * draws it. It then calls StatusScreenWithSlot, whose parameter order differs, so the change
     * flags are rerouted.
     */
    public static final void StatusScreenWithActions(final Modifier modifier, ScreenStateResource resource, String primaryTitle, String secondaryTitle, Function2 customContent, StatusElement primaryImage, StatusElement secondaryImage, StatusElement completionImage, boolean isProgress, boolean animateResource, long animationDurationMillis, String primaryTitleContentDescription, String secondaryTitleContentDescription, String primaryButtonContentDescription, String secondaryButtonContentDescription, ScreenInfo screenInfo, boolean animateToCompletion, boolean containsInCurrency, Function0 onAnimationComplete, boolean startCollapsed, Function0 onCollapseCompleted, Composer $composer, final int $changed, final int $changed1, final int $changed2, final int $default) {
        Composer startRestartGroup = $composer.startRestartGroup(1355532994);
        // $default bits run from 0x1 for modifier to 0x100000 for onCollapseCompleted, the
        // twenty-first argument; screenInfo takes 0x8000, which pushes animateToCompletion to
        // 0x10000.
        int modifierDefault = $default & 1;
        int $dirty;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 0xe) == 0) {
            $dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // resource through animateResource occupy the same $dirty slots as in StatusScreenContent.
        int resourceDefault = $default & 2;
        if (resourceDefault != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            $dirty |= startRestartGroup.changed(resource) ? 32 : 16;
        }
        int primaryTitleDefault = $default & 4;
        if (primaryTitleDefault != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x380) == 0) {
            $dirty |= startRestartGroup.changed(primaryTitle) ? 256 : 128;
        }
        int secondaryTitleDefault = $default & 8;
        if (secondaryTitleDefault != 0) {
            $dirty |= 0xc00;
        } else if (($changed & 0x1c00) == 0) {
            $dirty |= startRestartGroup.changed(secondaryTitle) ? 2048 : 1024;
        }
        int customContentDefault = $default & 0x10;
        if (customContentDefault != 0) {
            $dirty |= 0x6000;
        } else if (($changed & 0xe000) == 0) {
            $dirty |= startRestartGroup.changedInstance(customContent) ? 16384 : 8192;
        }
        int primaryImageDefault = $default & 0x20;
        if (primaryImageDefault != 0) {
            $dirty |= 0x30000;
        } else if (($changed & 0x70000) == 0) {
            $dirty |= startRestartGroup.changed(primaryImage) ? 131072 : 65536;
        }
        int secondaryImageDefault = $default & 0x40;
        if (secondaryImageDefault != 0) {
            $dirty |= 0x180000;
        } else if (($changed & 0x380000) == 0) {
            $dirty |= startRestartGroup.changed(secondaryImage) ? 1048576 : 524288;
        }
        int completionImageDefault = $default & 0x80;
        if (completionImageDefault != 0) {
            $dirty |= 0xc00000;
        } else if (($changed & 0x1c00000) == 0) {
            $dirty |= startRestartGroup.changed(completionImage) ? 8388608 : 4194304;
        }
        int isProgressDefault = $default & 0x100;
        if (isProgressDefault != 0) {
            $dirty |= 0x6000000;
        } else if (($changed & 0xe000000) == 0) {
            $dirty |= startRestartGroup.changed(isProgress) ? 67108864 : 33554432;
        }
        int animateResourceDefault = $default & 0x200;
        if (animateResourceDefault != 0) {
            $dirty |= 0x30000000;
        } else if (($changed & 0x70000000) == 0) {
            $dirty |= startRestartGroup.changed(animateResource) ? 536870912 : 268435456;
        }
        int $dirty1;
        if (($changed1 & 0xe) == 0) {
            // As in StatusScreenContent, animationDurationMillis starts $dirty1. Here all ten
            // slots of $dirty1 are used, ending with startCollapsed at 0x70000000.
            $dirty1 = $changed1 | (($default & 0x400) == 0 && startRestartGroup.changed(animationDurationMillis) ? 4 : 2);
        } else {
            $dirty1 = $changed1;
        }
        int primaryTitleDescDefault = $default & 0x800;
        if (primaryTitleDescDefault != 0) {
            $dirty1 |= 0x30;
        } else if (($changed1 & 0x70) == 0) {
            $dirty1 |= startRestartGroup.changed(primaryTitleContentDescription) ? 32 : 16;
        }
        int secondaryTitleDescDefault = $default & 0x1000;
        if (secondaryTitleDescDefault != 0) {
            $dirty1 |= 0x180;
        } else if (($changed1 & 0x380) == 0) {
            $dirty1 |= startRestartGroup.changed(secondaryTitleContentDescription) ? 256 : 128;
        }
        int primaryButtonDescDefault = $default & 0x2000;
        if (primaryButtonDescDefault != 0) {
            $dirty1 |= 0xc00;
        } else if (($changed1 & 0x1c00) == 0) {
            $dirty1 |= startRestartGroup.changed(primaryButtonContentDescription) ? 2048 : 1024;
        }
        int secondaryButtonDescDefault = $default & 0x4000;
        if (secondaryButtonDescDefault != 0) {
            $dirty1 |= 0x6000;
        } else if (($changed1 & 0xe000) == 0) {
            $dirty1 |= startRestartGroup.changed(secondaryButtonContentDescription) ? 16384 : 8192;
        }
        // screenInfo is never compared with changed. An omitted one sets its slot to 0x10000
        // (same), and a supplied one leaves the slot as the caller sent it. The skip test below
        // also requires screenInfoDefault to be set, so passing a ScreenInfo always runs the body.
        int screenInfoDefault = $default & 0x8000;
        if (screenInfoDefault != 0) {
            $dirty1 |= 0x10000;
        }
        int animateToCompletionDefault = $default & 0x10000;
        if (animateToCompletionDefault != 0) {
            $dirty1 |= 0x180000;
        } else if (($changed1 & 0x380000) == 0) {
            $dirty1 |= startRestartGroup.changed(animateToCompletion) ? 1048576 : 524288;
        }
        int containsInCurrencyDefault = $default & 0x20000;
        if (containsInCurrencyDefault != 0) {
            $dirty1 |= 0xc00000;
        } else if (($changed1 & 0x1c00000) == 0) {
            $dirty1 |= startRestartGroup.changed(containsInCurrency) ? 8388608 : 4194304;
        }
        int onAnimationCompleteDefault = $default & 0x40000;
        if (onAnimationCompleteDefault != 0) {
            $dirty1 |= 0x6000000;
        } else if (($changed1 & 0xe000000) == 0) {
            $dirty1 |= startRestartGroup.changedInstance(onAnimationComplete) ? 67108864 : 33554432;
        }
        int startCollapsedDefault = $default & 0x80000;
        if (startCollapsedDefault != 0) {
            $dirty1 |= 0x30000000;
        } else if (($changed1 & 0x70000000) == 0) {
            $dirty1 |= startRestartGroup.changed(startCollapsed) ? 536870912 : 268435456;
        }
        int onCollapseCompletedDefault = $default & 0x100000;
        int $dirty2;
        // onCollapseCompleted is the only slot in $dirty2 (mask 0xe), so the skip test checks
        // $dirty2 & 0xb == 2.
        if (onCollapseCompletedDefault != 0) {
            $dirty2 = $changed2 | 6;
        } else if (($changed2 & 0xe) == 0) {
            $dirty2 = $changed2 | (startRestartGroup.changedInstance(onCollapseCompleted) ? 4 : 2);
        } else {
            $dirty2 = $changed2;
        }
        Modifier modifier2;
        ScreenStateResource resource2;
        String primaryTitle2;
        String secondaryTitle2;
        Function2 customContent2;
        StatusElement primaryImage2;
        StatusElement secondaryImage2;
        StatusElement completionImage2;
        String primaryTitleContentDescription2;
        String secondaryTitleContentDescription2;
        String primaryButtonContentDescription2;
        String secondaryButtonContentDescription2;
        ScreenInfo screenInfo2;
        Function0 onAnimationComplete2;
        Function0 onCollapseCompleted2;
        // Skipping is only possible when the screen info was left at its default.
        if (screenInfoDefault == 32768 && (0x5b6db6db & $dirty) == 306783378 && (0x5b6db6db & $dirty1) == 306783378 && ($dirty2 & 0xb) == 2
                && startRestartGroup.getSkipping()) {
            // Here $dirty1 is checked with the same full mask as $dirty because all ten of its
            // slots hold arguments. On a skip the previous content stays and every argument is
            // kept as received.
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
            resource2 = resource;
            primaryTitle2 = primaryTitle;
            secondaryTitle2 = secondaryTitle;
            customContent2 = customContent;
            primaryImage2 = primaryImage;
            secondaryImage2 = secondaryImage;
            completionImage2 = completionImage;
            primaryTitleContentDescription2 = primaryTitleContentDescription;
            secondaryTitleContentDescription2 = secondaryTitleContentDescription;
            primaryButtonContentDescription2 = primaryButtonContentDescription;
            secondaryButtonContentDescription2 = secondaryButtonContentDescription;
            screenInfo2 = screenInfo;
            onAnimationComplete2 = onAnimationComplete;
            onCollapseCompleted2 = onCollapseCompleted;
        } else {
            startRestartGroup.startDefaults();
            // Restart path, as in StatusScreenContent: with bit 0 of $changed set and valid
            // defaults, the defaults group is skipped and the received arguments are used.
            if (($changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                $dirty1 = ($default & 0x400) != 0 ? $dirty1 & ~0xe : $dirty1;
                modifier2 = modifier;
                resource2 = resource;
                primaryTitle2 = primaryTitle;
                secondaryTitle2 = secondaryTitle;
                customContent2 = customContent;
                primaryImage2 = primaryImage;
                secondaryImage2 = secondaryImage;
                primaryTitleContentDescription2 = primaryTitleContentDescription;
                secondaryTitleContentDescription2 = secondaryTitleContentDescription;
                primaryButtonContentDescription2 = primaryButtonContentDescription;
                secondaryButtonContentDescription2 = secondaryButtonContentDescription;
                screenInfo2 = screenInfo;
                onAnimationComplete2 = onAnimationComplete;
                onCollapseCompleted2 = onCollapseCompleted;
                completionImage2 = completionImage;
            } else {
                // Resolve the default values of omitted arguments.
                modifier2 = modifierDefault != 0 ? Modifier.Companion : modifier;
                // Defaults here match StatusScreenContent except for the secondary button
                // description and the extra arguments that follow.
                resource2 = resourceDefault != 0 ? null : resource;
                primaryTitle2 = primaryTitleDefault != 0 ? null : primaryTitle;
                secondaryTitle2 = secondaryTitleDefault != 0 ? null : secondaryTitle;
                customContent2 = customContentDefault != 0 ? null : customContent;
                primaryImage2 = primaryImageDefault != 0 ? null : primaryImage;
                secondaryImage2 = secondaryImageDefault != 0 ? null : secondaryImage;
                completionImage2 = completionImageDefault != 0 ? null : completionImage;
                isProgress = isProgressDefault != 0 ? true : isProgress;
                animateResource = animateResourceDefault != 0 ? false : animateResource;
                if (($default & 0x400) != 0) {
                    animationDurationMillis = ThemeProvider.instance.currentColors(startRestartGroup, 6).getStatusColor();
                    // Cleared for the same reason as in StatusScreenContent: the default comes
                    // from the theme.
                    $dirty1 &= ~0xe;
                }
                primaryTitleContentDescription2 = primaryTitleDescDefault != 0 ? "statusTitleLabel" : primaryTitleContentDescription;
                secondaryTitleContentDescription2 = secondaryTitleDescDefault != 0 ? "statusDescriptionLabel%s" : secondaryTitleContentDescription;
                primaryButtonContentDescription2 = primaryButtonDescDefault != 0 ? "statusPositiveButton" : primaryButtonContentDescription;
                // Here an omitted secondary button description becomes null, whereas
                // StatusScreenContent uses a fixed label.
                secondaryButtonContentDescription2 = secondaryButtonDescDefault != 0 ? null : secondaryButtonContentDescription;
                // screenInfo defaults to null; containsInCurrency, animateToCompletion and
                // startCollapsed default to false.
                screenInfo2 = screenInfoDefault != 0 ? null : screenInfo;
                if (animateToCompletionDefault != 0) {
                    animateToCompletion = false;
                }
                if (containsInCurrencyDefault != 0) {
                    containsInCurrency = false;
                }
                if (onAnimationCompleteDefault != 0) {
                    // An omitted onAnimationComplete or onCollapseCompleted each becomes a
                    // separate no-op lambda.
                    onAnimationComplete2 = () -> StatusScreenWithActions$lambda$8$0();
                } else {
                    onAnimationComplete2 = onAnimationComplete;
                }
                startCollapsed = startCollapsedDefault != 0 ? false : startCollapsed;
                if (onCollapseCompletedDefault != 0) {
                    onCollapseCompleted2 = () -> StatusScreenWithActions$lambda$8$1();
                } else {
                    onCollapseCompleted2 = onCollapseCompleted;
                }
            }
            startRestartGroup.endDefaults();
            // The slot lambda below reaches the resolved resource through this final local.
            final ScreenStateResource capturedResource = resource2;
            // Wraps the resource drawing in a composable lambda created under this composer. It is
            // passed as StatusScreenWithSlot's resourceContent argument, so the resource appears
            // where that component places the slot.
            ComposableLambda resourceContent = ComposableLambdaKt.composableLambda(startRestartGroup, -483399112, true, new Function2() {
                public final void invoke(Composer composer, int changed) {
                    // The slot lambda skips when its own flags report it as same and the composer
                    // allows skipping.
                    if ((changed & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ScreenStateResource state = capturedResource;
                        // A null resource draws nothing. Each subtype gets its own replace group
                        // with a distinct key, so switching to another subtype replaces the drawn
                        // content rather than reusing the previous branch's state.
                        if (state != null) {
                            if (state instanceof ScreenStateResource.Icon) {
                                composer.startReplaceGroup(826368976);
                                // An Icon resource is drawn by SwipeActionWithLabel from its icon
                                // id; an Image resource is drawn by SwipeActionIcon, also from its
                                // icon id.
                                SwipeActionContent.SwipeActionWithLabel(((ScreenStateResource.Icon) state).getIconId(), 0L, 0L, composer, 0, 6);
                                composer.endReplaceGroup();
                            } else if (state instanceof ScreenStateResource.Image) {
                                composer.startReplaceGroup(826371638);
                                SwipeActionContent.SwipeActionIcon(((ScreenStateResource.Image) state).getIconId(), 0L, composer, 0, 2);
                                composer.endReplaceGroup();
                            } else if (state instanceof ScreenStateResource.Custom) {
                                composer.startReplaceGroup(826374587);
                                ((ScreenStateResource.Custom) state).renderContent(composer, 0);
                                composer.endReplaceGroup();
                            } else if (state instanceof ScreenStateResource.Lottie) {
                                composer.startReplaceGroup(826376690);
                                // A Lottie resource is drawn by IconPreviewsKt.IconPreview from
                                // its lottie id, passed the theme's current icon color read at
                                // this point.
                                IconPreviewsKt.IconPreview(((ScreenStateResource.Lottie) state).getLottieId(), ThemeProvider.instance.currentColors(composer, 6).getIconColor(), composer, 0);
                                composer.endReplaceGroup();
                            } else {
                                // Any other subtype opens and closes an empty group, so group
                                // nesting stays balanced, then throws NoWhenBranchMatchedException
                                // out of the slot lambda.
                                composer.startReplaceGroup(826367346);
                                composer.endReplaceGroup();
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                    }
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    // Generic Function2 entry: unboxes the Composer and the Number flags, calls
                    // the typed invoke and returns Unit.INSTANCE.
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            });
            // StatusScreenWithSlot takes no resource argument, so every slot after modifier moves
            // down one position. Shifting $dirty right by 3 maps primaryTitle's 0x380 onto 0x70
            // and animateResource's 0x70000000 onto 0xe000000, while modifier's slot 0xe is taken
            // from $dirty unshifted.
            int shiftedDirty = $dirty >> 3;
            int shiftedDirty1 = $dirty1 >> 3;
            // First word: animationDurationMillis fills the tenth slot through $dirty1 << 27,
            // which turns 0xe into 0x70000000. Second word: the four descriptions come from
            // $dirty1 >> 3; screenInfo gets the fixed 0x8000 and resourceContent the static
            // pattern 0x6000000. containsInCurrency and animateToCompletion swap places, via
            // $dirty1 >> 6 and an unshifted 0x380000. onAnimationComplete comes from $dirty1 >> 3,
            // and startCollapsed stays at 0x70000000. Third word: onCollapseCompleted's 0xe from
            // $dirty2. The last value, 2097152 (bit 21), marks the trailing null argument as
            // omitted.
            StatusScreenComponents.StatusScreenWithSlot(modifier2, primaryTitle2, secondaryTitle2, customContent2, primaryImage2, secondaryImage2, completionImage2, isProgress, animateResource, animationDurationMillis, primaryTitleContentDescription2, secondaryTitleContentDescription2, primaryButtonContentDescription2, secondaryButtonContentDescription2, screenInfo2, containsInCurrency, animateToCompletion, onAnimationComplete2, resourceContent, startCollapsed,
                    onCollapseCompleted2, null, startRestartGroup,
                    shiftedDirty & 0xe000000 | ($dirty & 0xe | shiftedDirty & 0x70 | shiftedDirty & 0x380 | shiftedDirty & 0x1c00 | shiftedDirty & 0xe000 | 0x70000 & shiftedDirty
                    | shiftedDirty & 0x380000 | shiftedDirty & 0x1c00000) | $dirty1 << 27 & 0x70000000,
                    shiftedDirty1 & 0x1c00000 | (shiftedDirty1 & 0xe | 0x6008000 | shiftedDirty1 & 0x70 | shiftedDirty1 & 0x380 | shiftedDirty1 & 0x1c00
                    | $dirty1 >> 6 & 0x70000 | $dirty1 & 0x380000) | $dirty1 & 0x70000000, $dirty2 & 0xe, 2097152);
        }
        // As in StatusScreenContent, the renderer gets the resolved values and the original
        // $changed, $changed1, $changed2 and $default words.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new StatusScreenWithActionsRenderer(modifier2, resource2, primaryTitle2, secondaryTitle2, customContent2, primaryImage2, secondaryImage2, completionImage2, isProgress, animateResource, animationDurationMillis, primaryTitleContentDescription2, secondaryTitleContentDescription2, primaryButtonContentDescription2, secondaryButtonContentDescription2, screenInfo2, animateToCompletion,
                    containsInCurrency, onAnimationComplete2, startCollapsed, onCollapseCompleted2, $changed, $changed1, $changed2, $default));
        }
    }

    /**
     * Default onAnimationComplete for StatusScreenWithActions; returns Unit and does nothing else.
     */
    private static final Unit StatusScreenWithActions$lambda$8$0() {
        return Unit.INSTANCE;
    }

    /**
     * Default onCollapseCompleted; likewise returns Unit and does nothing else.
     */
    private static final Unit StatusScreenWithActions$lambda$8$1() {
        return Unit.INSTANCE;
    }

    /**
     * Restart body: re-runs StatusScreenWithActions with bit 0 set in changed, passes all three
     * words through updateChangedFlags and forwards defaults unchanged.
     */
    private static final Unit StatusScreenWithActions$lambda$0(Modifier $modifier, ScreenStateResource resource, String primaryTitle, String secondaryTitle, Function2 customContent, StatusElement primaryImage, StatusElement secondaryImage, StatusElement completionImage, boolean isProgress, boolean animateResource, long animationDurationMillis, String primaryTitleContentDescription, String secondaryTitleContentDescription, String primaryButtonContentDescription, String secondaryButtonContentDescription, ScreenInfo screenInfo, boolean animateToCompletion, boolean containsInCurrency, Function0 onAnimationComplete, boolean startCollapsed, Function0 onCollapseCompleted, int changed, int changed1, int changed2, int defaults, Composer composer, int changedFlags) {
        StatusScreenWithActions($modifier, resource, primaryTitle, secondaryTitle, customContent, primaryImage, secondaryImage, completionImage, isProgress, animateResource, animationDurationMillis, primaryTitleContentDescription, secondaryTitleContentDescription, primaryButtonContentDescription, secondaryButtonContentDescription, screenInfo, animateToCompletion, containsInCurrency, onAnimationComplete, startCollapsed, onCollapseCompleted, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), RecomposeScopeImplKt.updateChangedFlags(changed2), defaults);
        return Unit.INSTANCE;
    }
}
