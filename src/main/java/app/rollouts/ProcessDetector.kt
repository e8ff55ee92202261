/*
 * Describes this app's processes as F_2.e_2.d_2.a_2.c_2 records through one builder chain.
 * getRunningProcesses lists the ActivityManager's processes that share the app's uid, flagging the
 * one named like the application's default process. getCurrentProcess picks the entry for the
 * current pid or builds one from the process name.
 */
package app.rollouts

import U8.F_2
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build

object ProcessDetector {

    fun createProcessInfo(processName: String,pid: Int,importance: Int): F_2.e_2.d_2.a_2.c_2 = buildProcessInfo(processName, pid, importance)

    /**
     * Unset arguments default to pid 0, importance 0 and not the default process.
     */
    fun buildProcessInfo(processName: String,pid: Int = 0,importance: Int = 0,isDefaultProcess: Boolean = false): F_2.e_2.d_2.a_2.c_2 =
        F_2.e_2.d_2.a_2.c_2.a().e(processName).d(pid).c(importance).b(isDefaultProcess).a()

    fun getRunningProcesses(context: Context): List<F_2.e_2.d_2.a_2.c_2> {
        val packageUid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return emptyList()
        // runningAppProcesses may be null, so it falls back to an empty list; other apps'
        // processes are excluded by uid.
        val appProcesses = activityManager.runningAppProcesses.orEmpty().filterNotNull().filter { it.uid == packageUid }

        return appProcesses.map { processInfo ->
            F_2.e_2.d_2.a_2.c_2.a()
                .e(processInfo.processName)
                .d(processInfo.pid)
                .c(processInfo.importance)
                .b(processInfo.processName == defaultProcessName)
                .a()
        }
    }

    fun getCurrentProcess(context: Context): F_2.e_2.d_2.a_2.c_2 {
        val pid = android.os.Process.myPid()

        val running = getRunningProcesses(context)
        val match = running.find { it.c() == pid }

        // Without a match, importance is 0 and the default flag false, even for the main process.
        return match ?: buildProcessInfo(currentProcessName(), pid, 0, false)
    }

    private fun currentProcessName(): String {

        // API 33 and up asks Process, API 28 to 32 asks Application, and older versions get an
        // empty name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return android.os.Process.myProcessName()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName() ?: ""
        }
        return ""
    }
}
