package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.ResourceIds

/** The title of a status screen over an empty list. */
@Composable
fun emptyListMessage(): String = stringResource(ResourceIds.emptyStateTitle)
