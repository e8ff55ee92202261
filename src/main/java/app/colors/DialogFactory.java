package app.colors;

/**
 * Builds the PaymentUi bundle used for a dialog; each implementation chooses the parts it wires
 * in.
 */
public interface DialogFactory {
    PaymentUi createUi();
}
