/*
 * Adapts a Kotlin one-argument function into a java.util.function.Predicate, where test passes the
 * stored function and the value to StateSourceSupport.matches.
 */
package state.flow;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
   public final Function1 fn;

   public FunctionPredicate(Function1 fn) {
      this.fn = fn;
   }

   /**
    * The and, negate and or combinators forward to the j$ library's default implementations,
    * passing this as the receiver.
    */
   public Predicate and(Predicate predicate) {
      return Predicate$_CC.$default$and(this, predicate);
   }

   public Predicate negate() {
      return Predicate$_CC.$default$negate(this);
   }

   public Predicate or(Predicate predicate) {
      return Predicate$_CC.$default$or(this, predicate);
   }

   @Override
   public final boolean test(Object value) {
      return StateSourceSupport.matches(this.fn, value);
   }
}
