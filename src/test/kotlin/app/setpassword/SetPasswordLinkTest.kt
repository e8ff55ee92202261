package app.setpassword

import android.content.Intent
import android.net.Uri
import app.account.PasswordResetUseCase
import com.prirovan.app.presentation.main.MainActivity
import com.prirovan.app.runUntil
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.type
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: the link of a reset e-mail opens the new-password form, which sets the password and signs the user in. */
@RunWith(RobolectricTestRunner::class)
class SetPasswordLinkTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun resetLinkSetsANewPassword() {
        val main = startToDashboard()
        val auth = signUp()
        val signedUp = auth.sessionToken
        runBlocking {
            auth.signOut()
            // The reset e-mail is another job's: asked for through the app's use case.
            GlobalContext.get().get<PasswordResetUseCase>().resetPassword("ola@example.com")
        }
        val account = backend.accounts.accounts.getValue("ola@example.com")
        val token = backend.accounts.resetTokenOf(account.email)!!
        val guest = runUntil { auth.sessionToken.takeIf { it != signedUp } }
        // The e-mail's link reaches the running app as a new intent of its main screen.
        MainActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
            .invoke(main, Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/pl/pl/token-login?id=${account.id}&token=$token")))
        type(main, "newPasswordInput", "Better-456")
        type(main, "repeatNewPasswordInput", "Better-456")
        tap(main, "saveButton")

        assertNotNull(backend.requestLog.toString(), runUntil { true.takeIf { account.password == "Better-456" && auth.sessionToken != guest } })
    }
}
