package layout;

import Jl.t_2;

import kotlin.jvm.functions.Function0;

final class ZeroInsetsFactory extends t_2 implements Function0 {
   public static final ZeroInsetsFactory instance = new ZeroInsetsFactory();

   ZeroInsetsFactory() {
      super(0);
   }

   @Override
   public final IntrinsicMeasurer invoke() {
      // Passes zero for all four arguments.
      return layout.W_2.a(0, 0, 0, 0);
   }
}
