/*
 * Creates or restores a LazyGridState during composition. Missing arguments default to 0 through
 * the $default bits. A factory lambda is cached in the composer, keyed on the index and the
 * offset. That factory is then passed, together with LazyGridState.Saver, to w1.c_2.b, and its
 * result is returned.
 */
package app.ui.grid;

import kotlin.jvm.functions.Function0;
import o1.l_2;

public abstract class RememberLazyGridStateKt {
   public static final LazyGridState rememberLazyGridState(int initialFirstVisibleItemIndex, int initialFirstVisibleItemScrollOffset, l_2 $composer, int $changed, int $default) {
      $composer.A(29186956);
      // Bit 1 of $default defaults the index and bit 2 the offset. For example, $default 3 starts
      // at item 0 with offset 0.
      if (($default & 1) != 0) {
         initialFirstVisibleItemIndex = 0;
      }

      if (($default & 2) != 0) {
         initialFirstVisibleItemScrollOffset = 0;
      }

      if (o1.n_2.I()) {
         o1.n_2.T(29186956, $changed, -1, "androidx.compose.foundation.lazy.grid.rememberLazyGridState (LazyGridState.kt:60)");
      }

      Object[] inputs = new Object[0];
      w1.j_2 saver = LazyGridState.Saver.a();
      Integer firstIndex = initialFirstVisibleItemIndex;
      Integer firstOffset = initialFirstVisibleItemScrollOffset;
      $composer.A(511388516);
      boolean invalid$iv = $composer.T(firstIndex) | $composer.T(firstOffset);
      Object value$iv$iv = $composer.B();
      // The factory is rebuilt only when the index or offset changed, or when the stored slot
      // equals l_2.a.a(). Otherwise the cached lambda is reused.
      if (invalid$iv || value$iv$iv == l_2.a.a()) {
         // Copied into final locals so that the anonymous factory can capture them.
         final int index = initialFirstVisibleItemIndex;
         final int offset = initialFirstVisibleItemScrollOffset;
         value$iv$iv = new Function0<LazyGridState>() {
            @Override
            public final LazyGridState invoke() {
               return new LazyGridState(index, offset);
            }
         };
         $composer.t(value$iv$iv);
      }

      $composer.S();
      LazyGridState result = (LazyGridState)w1.c_2.b(inputs, saver, null, (Function0)value$iv$iv, $composer, 72, 4);
      if (o1.n_2.I()) {
         o1.n_2.S();
      }

      $composer.S();
      return result;
   }
}
