/*
 * Creates the user-id widget through Robolectric's AppWidgetManager shadow while the app runs, and
 * reads text views from the widget's current views after each step. The customer signs up, signs
 * out, and signs back in through the account tab's form. The widget must end up showing the id the
 * stub backend stored for that email, prefixed with G.
 */
package com.prirovan.app.presentation.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.type
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.R

/** From the start: the home-screen widget asks a guest to log in, and shows the customer's id once they sign in on the account tab. */
@RunWith(RobolectricTestRunner::class)
class UserIdWidgetTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun widgetShowsTheSignedInCustomersId() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val main = startToDashboard()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widget = widgets.createWidget(UserIdWidget::class.java, R.layout.user_id_widget)
        // The views are fetched anew on every call, so later checks see the widget as last
        // updated; the result is null when the view or its text is missing.
        val shown = { id: Int -> widgets.getViewFor(widget)?.findViewById<TextView>(id)?.text?.toString() }
        assertEquals("Log in", shown(R.id.getButton))

        val auth = signUp()
        val signedUp = auth.sessionToken
        runBlocking { auth.signOut() }
        // Waiting for the session token to change makes sure the sign-out has taken effect before
        // the account tab is opened.
        runUntil { auth.sessionToken.takeIf { it != signedUp } }
        tap(main, "accountButton")
        tap(main, "signInButton")
        runUntil { shownTestTags(main).takeIf { "signInScreen" in it && "guestAccountScreen" !in it } }
        type(main, "emailInput", "ola@example.com")
        type(main, "passwordInput", "Secret-123")
        tap(main, "signInButton")

        // The expected text is built from the backend's stored account, so an id of 7 would give
        // G7.
        val customerId = "G" + backend.accounts.accounts.getValue("ola@example.com").id
        assertNotNull(runUntil { customerId.takeIf { shown(R.id.textview) == it } })
    }
}
