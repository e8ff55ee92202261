/*
 * Draws one collapsible filter group whose open state lives in the caller: the header compares
 * expandedFilter with the title, and each tap reports the new expanded title, or an empty string,
 * upward. Selection is also owned by the caller. A pill tap works out the next set of selected
 * values from the current items and hands it back without changing anything locally, so the pills
 * only recolour once the caller passes updated items.
 */
package filtersection

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider
import com.prirovan.core.data.CoreShopProductsFiltersItem

/**
 * One filter group of a filters screen: a header row (title, number of selected items) that opens
 * the group when [expandedFilter] is its title (a tap sends the title, or "" to close it), and, while
 * open, the group's items as pills; a tap on a pill toggles it and [onItemsSelected] gets the values
 * of all selected items. [currency] follows the labels of price items; [footer] ends the open group.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FilterSection(
    title: String,
    items: List<CoreShopProductsFiltersItem>,
    isLast: Boolean,
    expandedFilter: String,
    currency: String? = null,
    titleTestTag: String? = null,
    cellTestTag: String? = null,
    listTestTag: String? = null,
    onItemsSelected: (List<String>) -> Unit,
    onExpandedChange: (String) -> Unit,
    footer: (@Composable () -> Unit)? = null,
) {
    // When the caller passes one expandedFilter to every section, only one group is open at a
    // time, but two sections with the same title would open together.
    val expanded = expandedFilter == title
    val selectedCount = items.count { it.isSelected }
    // A tap on an open header sends "" to collapse it, and a tap on a closed one sends its title,
    // so storing that value as expandedFilter opens this group.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable { onExpandedChange(if (expanded) "" else title) }
            .padding(horizontal = 16.dp)
            .testTag(cellTestTag.orEmpty()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = title,
            style = ThemeProvider.currentTypography.bodyBold,
            color = ThemeProvider.currentColors.textPrimary,
            modifier = Modifier.testTag(titleTestTag.orEmpty()),
        )
        // The count appears only when at least one item is selected; with zero selected the header
        // shows the title alone.
        if (selectedCount > 0) {
            Text(text = selectedCount.toString(), style = ThemeProvider.currentTypography.body, color = ThemeProvider.currentColors.accent)
        }
    }
    if (expanded) {
        // The last group gets no bottom padding, so no extra gap follows the final section.
        Column(Modifier.padding(start = 16.dp, end = 16.dp, bottom = if (isLast) 0.dp else 16.dp)) {
            FlowRow(
                modifier = Modifier.testTag(listTestTag.orEmpty()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items.forEach { item ->
                    val color = if (item.isSelected) ThemeProvider.currentColors.accent else ThemeProvider.currentColors.textPrimary
                    // Null parts are dropped before joining, so label "100" with currency "EUR"
                    // reads "100 EUR", and a null currency leaves the label on its own.
                    Text(
                        text = listOfNotNull(item.label, currency).joinToString(" "),
                        style = ThemeProvider.currentTypography.body,
                        color = color,
                        modifier = Modifier
                            .border(BorderStroke(1.dp, color))
                            .clickable {
                                // Only the tapped item flips while every other item keeps its
                                // state. For example, with A selected and B not, a tap on B sends
                                // the values of A and B in list order, and a tap on A sends an
                                // empty list.
                                onItemsSelected(
                                    items.filter { if (it == item) !it.isSelected else it.isSelected }.map { it.value }
                                )
                            }
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                    )
                }
            }
            // The footer is drawn only while the group is open, below the pills.
            footer?.invoke()
        }
    }
}
