/*
 * Anything that exposes a string identifier through getId.
 */
package app.payment.model;

public interface IdProvider {
   String getId();
}
