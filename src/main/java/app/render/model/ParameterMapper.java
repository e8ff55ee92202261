/*
 * Shared stateless Function1 that casts its input to RenderSettings and returns
 * RenderSettingMappers.mapParameter for it, throwing ClassCastException on other types.
 */
package app.render.model;

import kotlin.jvm.functions.Function1;

class ParameterMapper implements Function1 {
    public static final ParameterMapper instance = new ParameterMapper();

    public ParameterMapper() {}

    @Override
    public Object invoke(Object modifiesValue) {
        return RenderSettingMappers.mapParameter((RenderSettings) modifiesValue);
    }
}
