/*
 * Callback that receives a Throwable to handle and returns nothing.
 */
package callback2;

public interface ErrorHandler {
    void handle(Throwable throwable);
}
