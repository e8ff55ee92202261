/*
 * Packs an int span into a long through PaymentType.b.
 */
package app.ui.grid;

public abstract class LazyGridSpanKt {
   public static final long packSpan(int $this$packSpan) {
      return PaymentType.b($this$packSpan);
   }
}
