/*
 * Singleton Function1 adapter that casts its argument to RenderSettings and returns
 * RenderSettingMappers.mapAnnotation for it; any other argument type throws ClassCastException.
 */
package app.render.model;

import kotlin.jvm.functions.Function1;

class AnnotationMapper implements Function1 {
    public static final AnnotationMapper instance = new AnnotationMapper();

    public AnnotationMapper() {}

    @Override
    public Object invoke(Object modifiesValue) {
        return RenderSettingMappers.mapAnnotation((RenderSettings) modifiesValue);
    }
}
