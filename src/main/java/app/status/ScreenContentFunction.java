/*
 * Bundles the twenty arguments of StatusContentKt.showStatusResource into final fields and replays
 * that call when invoked as a two-argument function. Its fields have the same shape as
 * ScreenContentRenderer's, but it dispatches to showStatusResource. Compared with
 * ScreenContentExtended, it carries no screenInfo, fourthOption, fifthOption, onDismiss or
 * changed2. invoke appends its own two arguments after the stored ones.
 */
package app.status;

import androidx.compose.ui.e_2;

import com.prirovan.app.common.design.states.ScreenStateResource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o1.l_2;

public final class ScreenContentFunction implements Function2 {

    public final e_2 modifier;

    public final ScreenStateResource state;

    public final String primaryText;

    public final String secondaryText;

    /**
     * Stored and forwarded as is; this class never calls the nested function.
     */
    public final Function2 content;

    public final ButtonResources primaryButton;

    public final ButtonResources secondaryButton;

    public final ButtonResources tertiaryButton;

    public final boolean firstOption;

    public final boolean secondOption;

    /**
     * Kept as a primitive long and forwarded unchanged; no conversion happens here.
     */
    public final long color;

    public final String firstLabel;

    public final String secondLabel;

    public final String thirdLabel;

    public final String hintText;

    public final boolean thirdOption;

    public final Function0 onClick;

    /**
     * changed, changed1 and defaults follow onClick in the forwarded call, in that order; they are
     * only stored here.
     */
    public final int changed;

    public final int changed1;

    public final int defaults;

    /**
     * Every value is assigned straight to its field without checks, so null references are
     * forwarded.
     */
    public ScreenContentFunction(
            e_2 modifier,
            ScreenStateResource state,
            String primaryText,
            String secondaryText,
            Function2 content,
            ButtonResources primaryButton,
            ButtonResources secondaryButton,
            ButtonResources tertiaryButton,
            boolean firstOption,
            boolean secondOption,
            long color,
            String firstLabel,
            String secondLabel,
            String thirdLabel,
            String hintText,
            boolean thirdOption,
            Function0 onClick,
            int changed,
            int changed1,
            int defaults) {
        this.modifier = modifier;
        this.state = state;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.content = content;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.color = color;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.hintText = hintText;
        this.thirdOption = thirdOption;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Casts its first argument to l_2 and its second to Integer; other types throw
     * ClassCastException, while null passes both casts and is forwarded.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of showStatusResource is returned without change.
        return StatusContentKt.showStatusResource(
                this.modifier,
                this.state,
                this.primaryText,
                this.secondaryText,
                this.content,
                this.primaryButton,
                this.secondaryButton,
                this.tertiaryButton,
                this.firstOption,
                this.secondOption,
                this.color,
                this.firstLabel,
                this.secondLabel,
                this.thirdLabel,
                this.hintText,
                this.thirdOption,
                this.onClick,
                this.changed,
                this.changed1,
                this.defaults,
                (l_2) obj,
                (Integer) obj2);
    }
}
