/*
 * A hierarchy of payment results split into two families: Decision (Accept, Reject, Defer) and
 * Step (Confirm, Cancel). Every leaf is a stateless singleton with a private constructor, so
 * callers compare against the instance fields by identity or branch with instanceof on the nested
 * interfaces.
 */
package app.payment.flow2;

public interface PaymentOutcome {
   public interface Decision extends PaymentOutcome {
      public static final class Accept implements PaymentOutcome.Decision {
         /**
          * This is the only instance, because the private constructor blocks creating others. An
          * identity check against this field therefore identifies an Accept outcome.
          */
         public static final PaymentOutcome.Decision.Accept instance = new PaymentOutcome.Decision.Accept();

         private Accept() {
         }
      }

      public static final class Reject implements PaymentOutcome.Decision {
         public static final PaymentOutcome.Decision.Reject instance = new PaymentOutcome.Decision.Reject();

         private Reject() {
         }
      }

      public static final class Defer implements PaymentOutcome.Decision {
         public static final PaymentOutcome.Decision.Defer instance = new PaymentOutcome.Decision.Defer();

         private Defer() {
         }
      }
   }

   public interface Step extends PaymentOutcome {
      public static final class Confirm implements PaymentOutcome.Step {
         public static final PaymentOutcome.Step.Confirm instance = new PaymentOutcome.Step.Confirm();

         private Confirm() {
         }
      }

      public static final class Cancel implements PaymentOutcome.Step {
         public static final PaymentOutcome.Step.Cancel instance = new PaymentOutcome.Step.Cancel();

         private Cancel() {
         }
      }
   }
}
