package app.payment.model;

public enum AuthenticationType {
   BASIC,
   CONTINUE_3DS;

   /**
    * Built once at class initialization from values(), so it follows declaration order.
    */
   private static final Al.a_2 entries = Al.b_2.a(values());
}
