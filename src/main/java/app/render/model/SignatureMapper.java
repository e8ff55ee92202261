/*
 * Shared stateless Function1 that casts its input to RenderSettings and returns
 * RenderSettingMappers.mapSignature for it, throwing ClassCastException on other types.
 */
package app.render.model;

import kotlin.jvm.functions.Function1;

class SignatureMapper implements Function1 {
    public static final SignatureMapper instance = new SignatureMapper();

    public SignatureMapper() {}

    @Override
    public Object invoke(Object modifiesValue) {
        return RenderSettingMappers.mapSignature((RenderSettings) modifiesValue);
    }
}
