/*
 * Shared stateless Function1 that casts its input to RenderSettings and returns
 * RenderSettingMappers.mapSupertype for it, throwing ClassCastException on other types.
 */
package app.render.model;

import kotlin.jvm.functions.Function1;

class SupertypeMapper implements Function1 {
    public static final SupertypeMapper instance = new SupertypeMapper();

    public SupertypeMapper() {}

    @Override
    public Object invoke(Object modifiesValue) {
        return RenderSettingMappers.mapSupertype((RenderSettings) modifiesValue);
    }
}
