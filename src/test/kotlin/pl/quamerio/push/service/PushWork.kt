package pl.quamerio.push.service

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.AppComponents
import app.push3.PushConfig
import com.google.firebase.FirebaseApp
import com.prirovan.app.runUntil
import engagement.Device
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Robolectric
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import stub.backend.StubBackend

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

/**
 * Points the app's push client at [backend]'s push back end, registers this device there under the Firebase token
 * [token], and starts a test WorkManager (with the app's configuration) whose work runs when a test says so.
 */
fun pushBackEndWithDevice(backend: StubBackend, token: String) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    PushConfig.INSTANCE.pushUrl = backend.url + "quamerio/push/v1/"
    firebaseHasToken(token)
    runBlocking { AppComponents.getComponent().socket.registerDevice(Device(token, appId = "app", userId = null)) }
    WorkManagerTestInitHelper.initializeTestWorkManager(app, (app as Configuration.Provider).workManagerConfiguration,
        WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
}
