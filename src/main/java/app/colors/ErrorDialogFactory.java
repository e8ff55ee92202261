/*
 * Assembles the error version of the payment UI. It combines shared composable content with
 * error-specific slots for the icon, the title and the two button labels.
 */
package app.colors;

public final class ErrorDialogFactory implements DialogFactory {
    @Override
    public PaymentUi createUi() {
        // A new UiComponents is built on each call. Its eleven pieces come from
        // ComposableSingletons and are passed in the constructor's positional order.
        UiComponents uiComponents = new UiComponents(ComposableSingletons.INSTANCE.getScreenContent(), ComposableSingletons.INSTANCE.getTextFieldContent(), ComposableSingletons.INSTANCE.getTextButtonContent(), ComposableSingletons.INSTANCE.getProgressContent(), ComposableSingletons.INSTANCE.getLabelContent(), ComposableSingletons.INSTANCE.getOutlinedButtonContent(), ComposableSingletons.INSTANCE.getFilledButtonContent(), ComposableSingletons.INSTANCE.getEmptyContent(), ComposableSingletons.INSTANCE.getButtonGroupContent(), ComposableSingletons.INSTANCE.getErrorContent(), ComposableSingletons.INSTANCE.getToggleContent());
        // PaymentStrings takes the title, the continue label and the cancel label in that order.
        return new PaymentUi(uiComponents, new PaymentTestTags("", "", "", ""), new PaymentHelpers(ErrorIconSlot.INSTANCE), new PaymentStrings(ErrorTitleSlot.INSTANCE, ContinueLabelSlot.INSTANCE, CancelLabelSlot.INSTANCE));
    }
}
