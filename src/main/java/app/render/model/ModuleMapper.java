/*
 * Stateless singleton Function1 that casts its input to KotlinType and returns the static
 * RendererCore.mapModule result; it needs no owner.
 */
package app.render.model;

import app.types.KotlinType;

import kotlin.jvm.functions.Function1;

class ModuleMapper implements Function1 {
    public static final ModuleMapper instance = new ModuleMapper();

    public ModuleMapper() {}

    @Override
    public Object invoke(Object it) {
        return RendererCore.mapModule((KotlinType) it);
    }
}
