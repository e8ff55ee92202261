package app.auth.signin

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * P6.2 from the start: a guest's heart tap opens the "sign in or sign up" sheet; signing up from it
 * hands the result back to the product list, which then puts the product on the new wishlist.
 */
@RunWith(RobolectricTestRunner::class)
class SignInGateTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun guestSignsUpFromTheGate() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tapText(main, "Dresses")
        tap(main, "wishlistButton")
        tapText(main, "Sign up")
        runUntil { shownTestTags(main).takeIf { "signUpScreen" in it } }
        type(main, "emailInput", "ola@example.com")
        typeInto(main, "firstAndLastNameInput", listOf("Ola", "Kot"))
        type(main, "passwordInput", "Secret-123")
        tap(main, "signUpButton")

        assertNotNull(backend.requestLog.toString(), runUntil {
            backend.requestLog.firstOrNull { it.startsWith("POST /wishlist") }?.takeIf { backend.accounts.accounts.containsKey("ola@example.com") }
        })
    }

    /** Types each of [texts] into the fields tagged [tag], in order (the sign-up form tags its first- and last-name fields alike). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun typeInto(activity: Activity, tag: String, texts: List<String>) {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        val fields = roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        fields.zip(texts).forEach { (field, text) ->
            (listOf(field) + field.children + field.children.flatMap { it.children }).first { SemanticsActions.SetText in it.config }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        }
    }
}
