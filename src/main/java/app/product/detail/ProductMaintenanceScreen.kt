/*
 * Shows a product's care instructions as a full-screen page built only from the
 * CoreProductInstructions passed in. A fixed top bar's back arrow calls navigateUp. Below it, a
 * scrolling column lists the care symbols that are present, then a heading and one line per fabric
 * composition. The screen keeps no state of its own beyond the scroll position.
 */
package app.product.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.StringText
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.appbar.TopBar
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag
import coil.compose.AsyncImage
import com.prirovan.core.data.CoreProductInstructions
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The product's care instructions (the screen of ProductMaintenanceRoute): each set care symbol
 * with its text, then the fabric compositions.
 */
@Composable
fun ProductMaintenanceScreen(
    productInstructions: CoreProductInstructions,
    navigator: DestinationsNavigator,
) {
    val colors = ThemeProvider.currentColors
    val texts = ThemeProvider.currentTypography
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        TopBar(
            navIconRes = ColorConstants.icArrowBack,
            title = stringResource(ResourceIds.maintenance_title),
            onNavBack = navigator::navigateUp,
        )
        // Only this inner column scrolls, so the top bar stays in place. spacedBy puts 12 dp
        // between every child, symbol rows and composition lines alike.
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // If the instructions are null, the list is empty. Otherwise any null category among
            // washing, bleaching, drying, ironing and preservation is dropped, so only the present
            // ones get a row, in this fixed order.
            val items = productInstructions.instructions?.let {
                listOfNotNull(it.washing, it.bleaching, it.drying, it.ironing, it.preservation)
            }.orEmpty()
            items.forEach { item ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The image has no content description, so accessibility services read only
                    // the instruction text beside it. Coil loads it from the item's vector image
                    // at 32 dp.
                    AsyncImage(model = item.vectorImage, contentDescription = null, modifier = Modifier.size(32.dp))
                    StringText(
                        text = item.instruction,
                        style = texts.body,
                        color = colors.textPrimary,
                        modifier = Modifier.padding(start = 12.dp).withOptionalTestTag("instructionLabel"),
                    )
                }
            }
            // When there are no compositions the heading is skipped as well. A product with care
            // symbols only therefore shows no empty section.
            if (productInstructions.fabricCompositions.isNotEmpty()) {
                StringText(
                    text = stringResource(ResourceIds.maintenance_subtitle),
                    style = texts.bodyBold,
                    color = colors.textPrimary,
                    modifier = Modifier.padding(top = 8.dp),
                )
                // Each composition string is shown exactly as given, one line each, with a test
                // tag for UI tests.
                productInstructions.fabricCompositions.forEach { composition ->
                    StringText(
                        text = composition,
                        style = texts.body,
                        color = colors.textPrimary,
                        modifier = Modifier.withOptionalTestTag("compositionLabel"),
                    )
                }
            }
        }
    }
}
