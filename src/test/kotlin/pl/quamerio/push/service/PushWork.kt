package pl.quamerio.push.service

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.prirovan.app.runUntil
import org.json.JSONObject
import org.robolectric.Robolectric
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/** Stores [token] where Firebase Messaging keeps its token for this app version, so getToken() answers it. */
fun firebaseHasToken(token: String) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
    val entry = JSONObject().put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis())
    app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
        .putString("|T|${FirebaseApp.getInstance().options.gcmSenderId}|*", entry.toString()).commit()
}

/** Runs the work the app gave [service] (the JobScheduler Robolectric keeps does not), off the main thread as Android does. */
fun runScheduledWork(service: Class<out JobIntentService>) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val instance = Robolectric.buildService(service).create().get()
    val work = JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
    val done = AtomicBoolean()
    thread { work.invoke(instance, Intent(app, service)); done.set(true) }
    runUntil { done.get().takeIf { it } }
}
