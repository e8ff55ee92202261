/*
 * Singleton Function1 that casts its input to RenderSettings and returns RendererCore.mapValue for
 * it, where its neighbours use RenderSettingMappers.
 */
package app.render.model;

import kotlin.jvm.functions.Function1;

class ValueMapper implements Function1 {
    public static final ValueMapper instance = new ValueMapper();

    public ValueMapper() {}

    @Override
    public Object invoke(Object modifiesValue) {
        return RendererCore.mapValue((RenderSettings) modifiesValue);
    }
}
