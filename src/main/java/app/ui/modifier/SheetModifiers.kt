package app.ui.modifier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** A bottom sheet's body: full width, kept above the navigation bar and the soft keyboard. */
fun Modifier.sheetDefaults(): Modifier = fillMaxWidth().navigationBarsPadding().imePadding()
