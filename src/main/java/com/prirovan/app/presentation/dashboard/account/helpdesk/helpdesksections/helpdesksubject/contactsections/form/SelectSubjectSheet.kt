/*
 * Shows a sheet that lists contact subjects and returns the tapped one through navigation. The
 * public wrapper feeds each selection into navigateBack. The private sheet puts a LazyColumn
 * inside a SheetContainer. The list extension emits a title row, then one cell per subject.
 */
package com.prirovan.app.presentation.dashboard.account.helpdesk.helpdesksections.helpdesksubject.contactsections.form

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cells.CellPosition
import com.ramcosta.composedestinations.result.ResultBackNavigator
import app.order.cells.PdpComponents
import app.sheet.SheetContainer
import app.ui.theme.ContactComposables
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag
import com.prirovan.core.data.CoreContactSubject

@Composable
private fun SelectSubjectSheet(
    currentlySelected: String?,
    subjects: ArrayList<CoreContactSubject>,
    onSubjectSelected: (CoreContactSubject) -> Unit,
) {
    SheetContainer(
        content = {
            LazyColumn(
                modifier = Modifier.fillMaxWidth().withOptionalTestTag("subjectsList")
            ) {
                subjectItems(subjects, currentlySelected, onSubjectSelected)
            }
        }
    )
}

/**
 * Links the sheet to navigation: a tap pops the sheet and hands the chosen CoreContactSubject back
 * to the destination that opened it.
 */
@Composable
fun SelectSubjectSheetForResult(
    currentlySelected: String?,
    subjects: ArrayList<CoreContactSubject>,
    resultPusher: ResultBackNavigator<CoreContactSubject>,
) {
    SelectSubjectSheet(
        currentlySelected = currentlySelected,
        subjects = subjects,
        onSubjectSelected = { resultPusher.navigateBack(it) },
    )
}

/**
 * The subjects keep their list order, and an empty list leaves only the title row.
 */
private fun LazyListScope.subjectItems(
    subjects: ArrayList<CoreContactSubject>,
    currentlySelected: String?,
    onSubjectSelected: (CoreContactSubject) -> Unit,
) {
    // The title row comes first, so subject cells start at list index 1.
    item(content = ContactComposables.titleContent)
    items(subjects) {
        // Selection is matched by title text, not by object, so subjects sharing the selected
        // title all render as selected; each cell's click action captures its own subject.
        PdpComponents.renderStyledPrice(
            text = it.title,
            textStyle = ThemeProvider.typography.body,
            position = CellPosition.TOP,
            isSelected = it.title == currentlySelected,
            onClick = SubjectSelectAction(onSubjectSelected, it),
            testTag = "subjectCell",
            labelTestTag = "subjectLabel",
            rightIconTestTag = "subjectRightImage",
            minItemHeight = 48.dp,
        )
    }
}
