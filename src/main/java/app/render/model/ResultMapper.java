/*
 * Stateless singleton Function1 that casts its input to Declaration and returns
 * PaymentResults.mapResult for it; other argument types throw ClassCastException.
 */
package app.render.model;

import declarations.Declaration;

import kotlin.jvm.functions.Function1;

class ResultMapper implements Function1 {
    public static final ResultMapper instance = new ResultMapper();

    public ResultMapper() {}

    @Override
    public Object invoke(Object mapJoin) {
        return PaymentResults.mapResult((Declaration) mapJoin);
    }
}
