/*
 * Assembles the PaymentUi for a payment dialog from four parts: composable UI pieces from
 * PaymentComposables, test tags, a keyboard-hiding helper, and three composable string providers
 * for the title, submit and cancel labels. Each call builds new wrapper objects around the same
 * shared singleton instances.
 */
package app.payment.checkout;

import app.colors.DialogFactory;
import app.colors.PaymentHelpers;
import app.colors.PaymentStrings;
import app.colors.PaymentTestTags;
import app.colors.PaymentUi;
import app.colors.UiComponents;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FennoRelFactory implements DialogFactory {
   @Override
   public PaymentUi createUi() {
      PaymentComposables composables = PaymentComposables.INSTANCE;
      // Every component comes from the shared PaymentComposables instance, in the positional order
      // UiComponents takes (raw, as each slot takes its own input type).
      UiComponents components = new UiComponents((Function3) composables.getPaymentSheetContent(), (Function3) composables.getPaymentTextField(), (Function3) composables.getPaymentInfoItem(), (Function3) composables.getPaymentSpacer(), (Function3) composables.getPaymentLabel(), (Function3) composables.getPaymentTitle(), (Function3) composables.getPaymentHint(), (Function2) composables.getPaymentProgress(), (Function3) composables.getPaymentIcon(), (Function3) composables.getPaymentActionButton(), (Function3) composables.getPaymentToggle());
      // Only the first two tag slots get strings, "webView" and "BlikInput", and the other two are
      // null.
      PaymentTestTags testTags = new PaymentTestTags("webView", "BlikInput", null, null);
      // The helper holds CallbackProvider, which yields the keyboard-hiding action.
      PaymentHelpers helpers = new PaymentHelpers(CallbackProvider.instance);
      // The labels are composable providers, so each string is resolved from resources only when
      // invoked inside a composition, not here.
      return new PaymentUi(components, testTags, helpers, new PaymentStrings(TitleProvider.instance, SubmitLabelProvider.instance, CancelLabelProvider.instance));
   }
}
