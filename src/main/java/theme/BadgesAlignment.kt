package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/** Where a product card's badges sit on its image: the top-start corner. */
@Composable
fun badgesAlignment(): Alignment = Alignment.TopStart
