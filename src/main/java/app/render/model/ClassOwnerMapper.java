/*
 * Function1 bound to one RendererCore; each KotlinType argument is passed with that owner to
 * RendererCore.mapClassOwner, and other argument types fail the cast.
 */
package app.render.model;

import app.types.KotlinType;

import kotlin.jvm.functions.Function1;

class ClassOwnerMapper implements Function1 {
    private final RendererCore owner;

    public ClassOwnerMapper(RendererCore owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object it) {
        return RendererCore.mapClassOwner(this.owner, (KotlinType) it);
    }
}
