/*
 * Shared stateless Function1 that casts its input to RenderSettings and returns
 * RenderSettingMappers.mapType for it.
 */
package app.render.model;

import kotlin.jvm.functions.Function1;

class TypeMapper implements Function1 {
    public static final TypeMapper instance = new TypeMapper();

    public TypeMapper() {}

    @Override
    public Object invoke(Object modifiesValue) {
        return RenderSettingMappers.mapType((RenderSettings) modifiesValue);
    }
}
