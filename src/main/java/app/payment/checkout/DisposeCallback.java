/*
 * UiAction that hides the captured software keyboard and does nothing when the controller is null.
 */
package app.payment.checkout;

import actions.UiAction;

import androidx.compose.ui.platform.SoftwareKeyboardController;

final class DisposeCallback implements UiAction {
   final SoftwareKeyboardController screenDestination;

   DisposeCallback(SoftwareKeyboardController screenDestination) {
      this.screenDestination = screenDestination;
   }

   @Override
   public void perform() {
      // Copied to a local so the null check and the call use one reference.
      SoftwareKeyboardController target = this.screenDestination;
      if (target != null) {
         target.hide();
      }

   }
}
