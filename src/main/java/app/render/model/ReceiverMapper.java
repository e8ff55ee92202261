/*
 * Shared stateless Function1 that casts its input to RenderSettings and returns
 * RenderSettingMappers.mapReceiver for it, throwing ClassCastException on other types.
 */
package app.render.model;

import kotlin.jvm.functions.Function1;

class ReceiverMapper implements Function1 {
    public static final ReceiverMapper instance = new ReceiverMapper();

    public ReceiverMapper() {}

    @Override
    public Object invoke(Object modifiesValue) {
        return RenderSettingMappers.mapReceiver((RenderSettings) modifiesValue);
    }
}
