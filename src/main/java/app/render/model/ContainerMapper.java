/*
 * Stateless singleton Function1 that treats its input as a KotlinType and returns
 * PaymentResults.mapContainer for it; a non-KotlinType argument throws ClassCastException.
 */
package app.render.model;

import app.types.KotlinType;

import kotlin.jvm.functions.Function1;

class ContainerMapper implements Function1 {
    public static final ContainerMapper instance = new ContainerMapper();

    public ContainerMapper() {}

    @Override
    public Object invoke(Object mapJoin) {
        return PaymentResults.mapContainer((KotlinType) mapJoin);
    }
}
