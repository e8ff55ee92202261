/*
 * Packs every input of the help desk subject screen into one Function2 object so it can be passed
 * around as a composable lambda. The constructor only stores its sixteen arguments. invoke later
 * forwards all of them, plus the composer and changed values it receives, to
 * HelpDeskScreenKt.subjectScreen and returns that call's result. Every field is final, so the
 * captured values stay fixed after construction.
 */
package app.helpdesk2;

import com.prirovan.app.presentation.dashboard.account.helpdesk.HelpDeskViewModel;
import com.prirovan.core.data.CoreHelpDeskSubject;

import app.ui.theme2.SnackbarManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HelpDeskContent implements Function2 {
   public final HelpDeskViewModel.HelpDeskViewViewState state;
   public final SubjectOptions.UiState subjectOptions;
   public final CoreHelpDeskSubject subject;
   public final String message;
   public final boolean isLoading;
   public final boolean isVisible;
   public final Function0 onBack;
   public final SnackbarManager listener;
   public final Function0 onRetry;
   public final int widthPx;
   public final int heightPx;
   public final int paddingPx;
   public final Function2 content;
   public final Function0 onSend;
   public final Function1 onSubjectSelected;
   public final HelpDeskSubjectScreenStyle scrollState;

   /**
    * The argument order differs from the field order: content, onSend, onSubjectSelected and
    * scrollState come before the three pixel sizes, and invoke passes them in this same
    * constructor order.
    */
   public HelpDeskContent(HelpDeskViewModel.HelpDeskViewViewState state, SubjectOptions.UiState subjectOptions, CoreHelpDeskSubject subject, String message, boolean isLoading, boolean isVisible, Function0 onBack, SnackbarManager listener, Function0 onRetry, Function2 content, Function0 onSend, Function1 onSubjectSelected, HelpDeskSubjectScreenStyle scrollState, int widthPx, int heightPx, int paddingPx) {
      this.state = state;
      this.subjectOptions = subjectOptions;
      this.subject = subject;
      this.message = message;
      this.isLoading = isLoading;
      this.isVisible = isVisible;
      this.onBack = onBack;
      this.listener = listener;
      this.onRetry = onRetry;
      this.content = content;
      this.onSend = onSend;
      this.onSubjectSelected = onSubjectSelected;
      this.scrollState = scrollState;
      this.widthPx = widthPx;
      this.heightPx = heightPx;
      this.paddingPx = paddingPx;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The composer must be an o1.l_2 and changed an Integer, or the casts throw
      // ClassCastException before subjectScreen runs.
      return HelpDeskScreenKt.subjectScreen(this.state, this.subjectOptions, this.subject, this.message, this.isLoading, this.isVisible, this.onBack, this.listener, this.onRetry, this.content, this.onSend, this.onSubjectSelected, this.scrollState, this.widthPx, this.heightPx, this.paddingPx, (o1.l_2) composer, (Integer) changed);
   }
}
