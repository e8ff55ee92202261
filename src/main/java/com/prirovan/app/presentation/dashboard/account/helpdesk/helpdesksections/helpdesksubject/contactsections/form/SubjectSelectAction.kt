/*
 * A click action that calls the stored callback with the single subject it captured when built.
 */
package com.prirovan.app.presentation.dashboard.account.helpdesk.helpdesksections.helpdesksubject.contactsections.form

import com.prirovan.core.data.CoreContactSubject

internal class SubjectSelectAction(
    private val onSubjectSelected: (CoreContactSubject) -> Unit,
    private val subject: CoreContactSubject
) : () -> Unit {
    override fun invoke() {
        onSubjectSelected(subject)
    }
}
