/*
 * Shared stateless Function1 that casts its input to RenderSettings, forwards it to
 * RenderSettingMappers.mapClassifier and returns that result.
 */
package app.render.model;

import kotlin.jvm.functions.Function1;

class ClassifierMapper implements Function1 {
    public static final ClassifierMapper instance = new ClassifierMapper();

    public ClassifierMapper() {}

    @Override
    public Object invoke(Object changeOptions) {
        return RenderSettingMappers.mapClassifier((RenderSettings) changeOptions);
    }
}
