/*
 * Shared stateless Function1 that casts its input to RenderSettings and returns
 * RenderSettingMappers.mapModifier for it, throwing ClassCastException on other types.
 */
package app.render.model;

import kotlin.jvm.functions.Function1;

class ModifierMapper implements Function1 {
    public static final ModifierMapper instance = new ModifierMapper();

    public ModifierMapper() {}

    @Override
    public Object invoke(Object modifiesValue) {
        return RenderSettingMappers.mapModifier((RenderSettings) modifiesValue);
    }
}
