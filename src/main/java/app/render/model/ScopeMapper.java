/*
 * Shared stateless Function1 that casts its input to RenderSettings and returns
 * RenderSettingMappers.mapScope for it.
 */
package app.render.model;

import kotlin.jvm.functions.Function1;

class ScopeMapper implements Function1 {
    public static final ScopeMapper instance = new ScopeMapper();

    public ScopeMapper() {}

    @Override
    public Object invoke(Object modifiesValue) {
        return RenderSettingMappers.mapScope((RenderSettings) modifiesValue);
    }
}
