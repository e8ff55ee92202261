/*
 * No-argument Function0 bound to one RendererCore; each invoke calls RendererCore.invokeDeferred
 * with that owner and returns its result.
 */
package app.render.model;

import kotlin.jvm.functions.Function0;

class DeferredInvoker implements Function0 {
    private final RendererCore owner;

    public DeferredInvoker(RendererCore owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return RendererCore.invokeDeferred(this.owner);
    }
}
