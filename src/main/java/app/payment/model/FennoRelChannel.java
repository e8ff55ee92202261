package app.payment.model;

public enum FennoRelChannel {
   BLIK;

   /**
    * Built once at class initialization from values(), so it follows declaration order.
    */
   private static final Al.a_2 entries = Al.b_2.a(values());
}
