/*
 * Contract for a mutable set of rendering options: boolean and enum setters, type inclusion and
 * exclusion sets, and a getter for an OptionsFilter. The nested RenderSettingHelpers class answers
 * two option checks by reading the filter from a settings object and asking it. Any implementation
 * must therefore return a non-null OptionsFilter from getOptionsFilter before those helpers are
 * used.
 */
package app.render.model;

import java.util.Set;

public interface RenderSettings {
    boolean isOverridable();

    void setWithDefaults(boolean enabled);

    void setVerbose(boolean enabled);

    boolean isUnwrapped();

    void setRenderInline(boolean enabled);

    void setStrict(boolean enabled);

    void setOptions(WaitForPaymentType waitForPaymentType);

    Set getExcludedNames();

    boolean isIncludeSynthetic();

    OptionsFilter getOptionsFilter();

    void setExcludedTypes(Set types);

    void setIncludedTypes(Set types);

    void setAnnotationPolicy(ChatFragment chatFragment);

    void setShowModifiers(boolean enabled);

    void setShowDefaults(boolean enabled);

    boolean isSpacious();

    void setShowNames(boolean enabled);

    void setSyntheticMode(SyntheticMode syntheticMode);

    public abstract class RenderSettingHelpers {
        public static boolean isOptionBEnabled(RenderSettings settings) {
            return settings.getOptionsFilter().isOptionBEnabled();
        }

        public static boolean isOptionEEnabled(RenderSettings settings) {
            return settings.getOptionsFilter().isOptionEEnabled();
        }
    }
}
