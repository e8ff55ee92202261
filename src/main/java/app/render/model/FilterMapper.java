/*
 * Function1 bound to one RendererCore that casts each argument to TypeProjection and passes it,
 * with that owner, to RendererCore.mapFilter.
 */
package app.render.model;

import app.types.TypeProjection;

import kotlin.jvm.functions.Function1;

class FilterMapper implements Function1 {
    private final RendererCore owner;

    public FilterMapper(RendererCore owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object it) {
        return RendererCore.mapFilter(this.owner, (TypeProjection) it);
    }
}
