package app.payment.checkout;

import actions.UiAction;

import androidx.compose.ui.platform.B1_2;

final class DisposeCallback implements UiAction {
   final B1_2 screenDestination;

   DisposeCallback(B1_2 screenDestination) {
      this.screenDestination = screenDestination;
   }

   @Override
   public void perform() {
      B1_2 target = this.screenDestination;
      // When the destination is null, perform does nothing instead of throwing.
      if (target != null) {
         target.a();
      }

   }
}
