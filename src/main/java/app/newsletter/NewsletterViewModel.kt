/*
 * Holds the newsletter subscription state for a screen and reports one-off outcomes to it. On
 * construction it reads the sign-in state and, for signed-in users, the stored customer flag,
 * which sets the first state. toggleSubscription shows loading and then starts a subscribe or
 * unsubscribe coroutine for signed-in users, or asks guests to sign in. Each coroutine sets the
 * final state and emits events. The public confirm, cancel and guest-error methods let the caller
 * settle the state after the guest path.
 */
package app.newsletter

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AuthStateProvider
import app.analytics.events2.trackSubscribe
import app.analytics.events2.trackUnsubscribe
import app.error.LppError
import app.error.getError
import app.logging2.RemoteLogger
import app.settings2.AppPreferences
import account.user.CustomerFlagProvider
import account.user.NewsletterSubscriber
import account.user.UserSessionRefresher
import com.prirovan.core.analytics.tracking.NewsletterSubscriptionSource
import com.prirovan.core.data.CoreAuthState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NewsletterViewModel(
  private val getSubscribedNewsletterUseCase: CustomerFlagProvider,
  private val checkSignedInStateUseCase: AuthStateProvider,
  private val subscribeNewsletterUseCase: NewsletterSubscriber,
  private val unsubscribeNewsletterUseCase: UserSessionRefresher,
  private val mapErrorUseCase: RemoteLogger,
  private val persistentCacheStore: AppPreferences,
) : ViewModel() {

  /**
   * Starts as GUEST and stays GUEST if the signed-in check cannot read the customer flag, so
   * toggles then take the guest path.
   */
  private var authState = CoreAuthState.GUEST

  private val mutableState = MutableStateFlow<NewsletterState>(NewsletterState.UnsubscribedState)
  val state: StateFlow<NewsletterState> = mutableState.asStateFlow()

  /**
   * Has no replay or buffer, so an event emitted while nothing collects is dropped rather than
   * queued.
   */
  private val mutableEvents = MutableSharedFlow<NewsletterEvent>()
  val events: SharedFlow<NewsletterEvent> = mutableEvents.asSharedFlow()

  sealed class NewsletterState {
    object SubscribedState : NewsletterState()

    object UnsubscribedState : NewsletterState()

    object LoadingState : NewsletterState()
  }

  sealed class NewsletterEvent {
    data class NewsletterError(val error: LppError) : NewsletterEvent()

    object NewsletterGuestRequired : NewsletterEvent()

    data class NewsletterGuestError(@StringRes val messageId: Int) : NewsletterEvent()

    object NewsletterSubscribed : NewsletterEvent()
  }

  init {
    refreshAuthState()
  }

  private fun refreshAuthState() {
    when (checkSignedInStateUseCase.authState) {
      CoreAuthState.SIGNED_IN -> {
        val subscribedNewsletter =
          getSubscribedNewsletterUseCase.getCustomerFlag() ?: return
        authState = CoreAuthState.SIGNED_IN
        mutableState.value = if (subscribedNewsletter)
          NewsletterState.SubscribedState else NewsletterState.UnsubscribedState
      }
      CoreAuthState.GUEST -> {
        authState = CoreAuthState.GUEST
      }
    }
  }

  private fun subscribe() {
    viewModelScope.launch {
      runCatching {
        subscribeNewsletterUseCase.refreshAfterNewsletter()
      }.onSuccess {
        mutableState.value = NewsletterState.SubscribedState
        mutableEvents.emit(NewsletterEvent.NewsletterSubscribed)
        trackSubscribe(
          NewsletterSubscriptionSource.SETTINGS,
          isLoggedIn = true,
          isFirstSeen = persistentCacheStore.getNewsletterFirstTimeSeen(),
        )
        if (persistentCacheStore.getNewsletterFirstTimeSeen()) {
          persistentCacheStore.setNewsletterFirstTimeSeen(false)
        }
      }.onFailure {
        // A failed subscribe emits the mapped error and puts the state back to UnsubscribedState,
        // undoing the LoadingState set by toggleSubscription.
        mutableEvents.emit(NewsletterEvent.NewsletterError(mapErrorUseCase.getError(it)))
        mutableState.value = NewsletterState.UnsubscribedState
      }
    }
  }

  private fun unsubscribe() {
    viewModelScope.launch {
      runCatching {
        unsubscribeNewsletterUseCase.refreshUserSession()
      }.onSuccess {
        mutableState.value = NewsletterState.UnsubscribedState
        trackUnsubscribe()
      }.onFailure {
        mutableEvents.emit(NewsletterEvent.NewsletterError(mapErrorUseCase.getError(it)))
        // A failed unsubscribe restores SubscribedState, because the user's earlier subscription
        // is assumed to still hold.
        mutableState.value = NewsletterState.SubscribedState
      }
    }
  }

  /**
   * Sets SubscribedState and emits the subscribed event without calling the subscriber, so the
   * subscription itself must already be done elsewhere.
   */
  fun confirmSubscription() {
    mutableState.value = NewsletterState.SubscribedState
    viewModelScope.launch {
      mutableEvents.emit(NewsletterEvent.NewsletterSubscribed)
    }
  }

  fun cancelSubscription() {
    mutableState.value = NewsletterState.UnsubscribedState
  }

  fun showGuestError(@StringRes messageId: Int) {
    mutableState.value = NewsletterState.UnsubscribedState
    viewModelScope.launch {
      mutableEvents.emit(NewsletterEvent.NewsletterGuestError(messageId))
    }
  }

  fun toggleSubscription(subscribed: Boolean) {
    // In the GUEST branch nothing clears this LoadingState, so the caller must later call
    // confirmSubscription, cancelSubscription or showGuestError to leave it.
    mutableState.value = NewsletterState.LoadingState
    when (authState) {
      CoreAuthState.SIGNED_IN -> {
        if (subscribed) {
          subscribe()
        } else {
          unsubscribe()
        }
      }
      CoreAuthState.GUEST -> {
        viewModelScope.launch {
          mutableEvents.emit(NewsletterEvent.NewsletterGuestRequired)
        }
      }
    }
  }
}
