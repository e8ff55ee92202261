/*
 * Contract for installing a factory: installOn receives a builder that supplies an InflateRequest
 * and builds an InflateResult from it.
 */
package app.ui.factory;

public interface FactoryInstaller {

    public interface FactoryRequestBuilder {

        InflateRequest request();

        InflateResult build(InflateRequest request);
    }

    InflateResult installOn(FactoryRequestBuilder builder);
}
