/*
 * Reads stored ANR reports once per process, keeps the valid ones, orders them and passes up to
 * five to ReportStorage.store as a JSON array under "anr_reports". The store callback hands a
 * ServerResponse to handleUploadResponse, which calls send on those same reports only after an
 * error-free reply with a true "success" field. Each method first checks CrashGuard and records
 * any Throwable there instead of throwing.
 */
package app.anr

import app.crash.CrashGuard
import app.instrument.AnrReport
import app.instrument.ReportStorage
import app.internal.SdkSettings
import app.sdk.FeatureFlags
import app.sdk.ServerResponse
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException

object AnrReporter {
    /**
     * The first initialize call sets this before doing any work, and nothing resets it, so later
     * calls do nothing even if that first run failed.
     */
    private val sent = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (CrashGuard.isGuarded(AnrReporter::class.java)) {
            return
        }
        try {
            if (!sent.getAndSet(true)) {
                if (FeatureFlags.isAnrEnabled()) {
                    uploadReports()
                }
                // The watcher starts whether or not the ANR flag allowed stored reports to be
                // uploaded.
                AnrWatcher.start()
            }
        } catch (t: Throwable) {
            CrashGuard.recordGuardedException(t, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun uploadReports() {
        if (CrashGuard.isGuarded(AnrReporter::class.java)) {
            return
        }
        try {
            if (SdkSettings.isUploadDisabled()) {
                return
            }
            val dir = ReportStorage.listReports()
            val anrReports = ArrayList<AnrReport>(dir.size)
            for (f in dir) {
                anrReports.add(AnrReport.AnrReportFactory.create(f))
            }
            val valid = ArrayList<AnrReport>()
            for (anrReport in anrReports) {
                if (anrReport.isValid()) {
                    valid.add(anrReport)
                }
            }
            // A guarded or failing comparison yields 0, and sortedWith is stable, so such pairs
            // keep their list order.
            val sorted = valid.sortedWith { a: AnrReport, b: AnrReport ->
                compareReports(a, b)
            }
            // At most five reports are put into one upload
            val limit = minOf(sorted.size, 5)
            val data = JSONArray()
            for (i in 0..<limit) {
                data.put(sorted[i])
            }
            // The callback gets the same first limit reports that went into data: with 7 valid
            // reports, only sorted[0] to sorted[4] can later be sent.
            ReportStorage.store("anr_reports", data)
            { res: ServerResponse ->
                handleUploadResponse(sorted.take(limit), res)
            }
        } catch (t: Throwable) {
            CrashGuard.recordGuardedException(t, AnrReporter::class.java)
        }
    }

    private fun compareReports(a: AnrReport, b: AnrReport): Int {
        if (CrashGuard.isGuarded(AnrReporter::class.java)) {
            return 0
        }
        try {
            return a.compareTo(b)
        } catch (t: Throwable) {
            CrashGuard.recordGuardedException(t, AnrReporter::class.java)
            return 0
        }
    }

    private fun handleUploadResponse(sorted: List<AnrReport>, res: ServerResponse) {
        if (CrashGuard.isGuarded(AnrReporter::class.java)) {
            return
        }
        try {
            try {
                if (res.error == null) {
                    val obj = res.jsonObject
                    if (obj != null) {
                        // getBoolean throws JSONException when "success" is missing or not a
                        // boolean, and the empty catch swallows it, so no report is sent.
                        if (obj.getBoolean("success")) {
                            for (report in sorted) {
                                report.send()
                            }
                        }
                    }
                }
            } catch (_: JSONException) {
            }
        } catch (t: Throwable) {
            CrashGuard.recordGuardedException(t, AnrReporter::class.java)
        }
    }
}
