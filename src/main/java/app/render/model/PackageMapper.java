/*
 * Stateless singleton Function1 that casts its input to Declaration and returns the static
 * RendererCore.mapPackage result; it needs no owner.
 */
package app.render.model;

import declarations.Declaration;

import kotlin.jvm.functions.Function1;

class PackageMapper implements Function1 {
    public static final PackageMapper instance = new PackageMapper();

    public PackageMapper() {}

    @Override
    public Object invoke(Object it) {
        return RendererCore.mapPackage((Declaration) it);
    }
}
