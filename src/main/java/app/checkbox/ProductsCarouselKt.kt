/*
 * Shows product images as clickable tiles loaded through LottieFromUrl, either as one square
 * button or as a horizontal carousel. ProductsCarousel takes a generic item list plus lambdas that
 * map each item to an image URL and a click action. It optionally draws a header, then lays the
 * items out in a LazyRow of PhotoContent tiles. The enabled flag reaches each tile's click
 * modifier.
 */
package app.checkbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.LottieFromUrl
import app.media.SpacerHeight
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication

@Composable
fun PhotoButton(
    photoUrl: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // aspectRatio(1f) after fillMaxWidth makes the height equal the width, so a 360dp-wide slot
    // gives a 360dp-tall tile.
    LottieFromUrl(
        url = photoUrl,
        modifier = Modifier
            .clickableWithIndication(onClick, enabled)
            .fillMaxWidth()
            .aspectRatio(1f),
        backgroundColor = ThemeProvider.colors.placeholder
    )
}

@Composable
private fun PhotoContent(
    modifier: Modifier = Modifier,
    photoUrl: String,
    onClick: () -> Unit,
    enabled: Boolean
) {
    // The caller's modifier is chained after the click handler, and the inner image fills whatever
    // size that modifier sets.
    Box(
        modifier = Modifier
            .clickableWithIndication(onClick, enabled)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        LottieFromUrl(
            url = photoUrl,
            modifier = Modifier
                .fillMaxSize(),
            backgroundColor = ThemeProvider.colors.placeholder
        )
    }
}


@Composable
fun <T : Any> ProductsCarousel(
    modifier: Modifier = Modifier,
    title: String?,
    items: List<T>,
    itemPhotoUrl: (T) -> String,
    onClickCard: (T) -> Unit,
    enabled: Boolean = true,
) {
    // An empty list renders nothing, not even the title.
    if(items.isEmpty()) return

    Column {
        // A null title skips both the header text and its 8dp spacer.
        if(title != null) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 11.dp),
                text = title,
                style = ChipGroupStyles.createChipGroupStyle().headerStyle,
                color = ChipGroupStyles.createChipGroupStyle().headerColor,
            )

            SpacerHeight(8.dp)
        }

        // The 16dp end padding lines up with the header's horizontal padding, and tiles sit 1dp
        // apart.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement
            .spacedBy(1.dp)
        ) {
            items(
                count = items.size,
            ) { index ->
                val item = items[index]
                // Every tile gets the same caller modifier, and the click lambda captures its own
                // item, so onClickCard receives the element that was tapped.
                PhotoContent(
                    modifier = modifier,
                    photoUrl = itemPhotoUrl(item),
                    onClick = { onClickCard(item) },
                    enabled = enabled
                )
            }
        }
    }
}
