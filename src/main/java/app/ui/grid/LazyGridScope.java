/*
 * Receiver for adding either a single grid item or count items, each with a key, a span and a
 * content type.
 */
package app.ui.grid;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface LazyGridScope {
   void item(Object key, Function1 span, Object contentType, Il.n_2 content);

   void items(int count, Function1 key, Function2 span, Function1 contentType, Il.o_2 itemContent);
}
