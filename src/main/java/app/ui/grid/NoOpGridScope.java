/*
 * Stateless singleton LazyGridDelegate that declares no members of its own.
 */
package app.ui.grid;

public final class NoOpGridScope implements LazyGridDelegate {
   public static final NoOpGridScope instance = new NoOpGridScope();

   private NoOpGridScope() {
   }
}
