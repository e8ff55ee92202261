/*
 * Shared one-argument function that unboxes its argument as a Boolean and returns Unit, so it
 * throws if the argument is not a non-null Boolean.
 */
package app.flow;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IgnoreBooleanAction extends Lambda implements Function1 {
   public static final IgnoreBooleanAction instance = new IgnoreBooleanAction();

   public IgnoreBooleanAction() {
      super(1);
   }

   @Override
   public final Object invoke(Object value) {
      ((Boolean) value).booleanValue();
      return Unit.INSTANCE;
   }
}
