/*
 * Default-argument bridges for LazyGridScope.item and items. Each bit set in mask replaces the
 * matching argument with its default before the call is forwarded to the scope. A non-null handler
 * is rejected with UnsupportedOperationException.
 */
package app.ui.grid;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class LazyGridDefaultsKt {
   public static void items$default(LazyGridScope scope, int count, Function1 key, Function2 span, Function1 contentType, Il.o_2 itemContent, int mask, Object handler) {
      if (handler != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: items");
      } else {
         // Bit 1 (count) is never checked, so count always passes through as given. For example,
         // mask 10 (8 + 2) resets key and contentType but keeps span.
         if ((mask & 2) != 0) {
            key = null;
         }

         if ((mask & 4) != 0) {
            span = null;
         }

         if ((mask & 8) != 0) {
            // The default contentType is a function that yields null for every index, not a null
            // function, unlike the defaults for key and span.
            contentType = (index) -> {
               return null;
            };
         }

         scope.items(count, key, span, contentType, itemContent);
      }
   }

   public static void item$default(LazyGridScope scope, Object key, Function1 span, Object contentType, Il.n_2 content, int mask, Object handler) {
      if (handler != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: item");
      } else {
         if ((mask & 1) != 0) {
            key = null;
         }

         if ((mask & 2) != 0) {
            span = null;
         }

         if ((mask & 4) != 0) {
            contentType = null;
         }

         scope.item(key, span, contentType, content);
      }
   }
}
