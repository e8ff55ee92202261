/*
 * Copies every rollout from the received state into a new i_2 built from its five fields, passes
 * the list to userMetadata.n, then logs the update.
 */
package app.rollouts

import I9.e_2
import I9.f_2
import P8.g_2
import T8.i_2
import T8.m_2

/*
* Updates the state of the Crashlytics SDK when the state of remote config changes.
*/
class CrashlyticsRolloutsListener(private val userMetadata: m_2) : f_2 {
    override fun a(rolloutsState: e_2) {
        val currentRollouts = rolloutsState.b()
        // Sized to the incoming count, since each rollout becomes exactly one entry.
        val rollouts: MutableList<i_2> =
            ArrayList<i_2>(currentRollouts.size)

        for (currentRollout in currentRollouts) {
            rollouts.add(
                i_2.b(
                    currentRollout.d(),
                    currentRollout.b(),
                    currentRollout.c(),
                    currentRollout.f(),
                    currentRollout.e()
                )
            )
        }
        userMetadata.n(rollouts)
        g_2.f().b("Updated Crashlytics Rollout State")
    }
}
