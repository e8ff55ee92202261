/*
 * Shared stateless Function1 that casts its input to RenderSettings and returns
 * RenderSettingMappers.mapConstant for it, throwing ClassCastException on other types.
 */
package app.render.model;

import kotlin.jvm.functions.Function1;

class ConstantMapper implements Function1 {
    public static final ConstantMapper instance = new ConstantMapper();

    public ConstantMapper() {}

    @Override
    public Object invoke(Object modifiesValue) {
        return RenderSettingMappers.mapConstant((RenderSettings) modifiesValue);
    }
}
