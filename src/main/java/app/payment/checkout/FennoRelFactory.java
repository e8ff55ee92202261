package app.payment.checkout;

import app.colors.DialogFactory;
import app.colors.PaymentHelpers;
import app.colors.PaymentStrings;
import app.colors.PaymentTestTags;
import app.colors.PaymentUi;
import app.colors.UiComponents;

public final class FennoRelFactory implements DialogFactory {
   @Override
   public PaymentUi createUi() {
      PaymentComposables composables = PaymentComposables.instance;
      // Every component comes from the shared PaymentComposables instance, in the positional order
      // UiComponents takes.
      UiComponents components = new UiComponents(composables.getPaymentSheetContent(), composables.getPaymentTextField(), composables.getPaymentInfoItem(), composables.getPaymentSpacer(), composables.getPaymentLabel(), composables.getPaymentTitle(), composables.getPaymentHint(), composables.getPaymentProgress(), composables.getPaymentIcon(), composables.getPaymentActionButton(), composables.getPaymentToggle());
      // The tag strings are literals, and the last two tag slots are null.
      PaymentTestTags testTags = new PaymentTestTags("webView", "BlikInput", null, null);
      PaymentHelpers helpers = new PaymentHelpers(CallbackProvider.instance);
      // The labels are passed as providers that take a composer, not as ready strings.
      return new PaymentUi(components, testTags, helpers, new PaymentStrings(TitleProvider.instance, SubmitLabelProvider.instance, CancelLabelProvider.instance));
   }
}
