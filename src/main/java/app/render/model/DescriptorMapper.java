/*
 * Shared stateless Function1 that casts its input to RenderSettings and returns
 * RenderSettingMappers.mapDescriptor for it, throwing ClassCastException on other types.
 */
package app.render.model;

import kotlin.jvm.functions.Function1;

class DescriptorMapper implements Function1 {
    public static final DescriptorMapper instance = new DescriptorMapper();

    public DescriptorMapper() {}

    @Override
    public Object invoke(Object modifiesValue) {
        return RenderSettingMappers.mapDescriptor((RenderSettings) modifiesValue);
    }
}
