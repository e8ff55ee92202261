/*
 * Shows a product's size tables in a scrollable list and returns to the previous screen with a
 * true result on back. The public screen only wires the navigator into the private content, which
 * stacks a top bar, one block per section and an optional animation from a URL. Each section puts
 * a fixed-width column of row names beside a horizontally scrolling grid of values. The names
 * column and the grid each draw the same rows and take each row's background from its row index,
 * so those backgrounds match across the two parts.
 */
package com.prirovan.app.presentation.product.sizetable

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.isEven
import app.media.LottieFromUrl
import app.media.SpacerHeight
import app.media.StringText
import app.ui.appbar.TopBar
import app.resources2.ColorConstants
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag
import com.prirovan.core.data.CoreProductSizeTableRow
import com.prirovan.core.data.CoreProductSizeTableSection
import com.ramcosta.composedestinations.result.ResultBackNavigator
import app.ui.util.SizeTableStyle
import app.ui.util.SizeTableValueStyle
import app.ui.util.SizeTableDefaults

@Composable
fun ProductSizeTableScreen(
    sizeTables: ArrayList<CoreProductSizeTableSection>,
    resultPusher: ResultBackNavigator<Boolean>,
) {
    // Both the top-bar arrow and the system back button end up in this lambda, so either one
    // returns true to the caller.
    ProductSizeTableContent(
        sizeTables = sizeTables,
        onNavBack = { resultPusher.navigateBack(result = true) }
    )
}

@Composable
private fun ProductSizeTableContent(
    sizeTables : List<CoreProductSizeTableSection>,
    onNavBack: () -> Unit,
) {
    // Handling system back here keeps it from skipping the result, so it matches the top-bar
    // arrow.
    BackHandler(onBack = onNavBack)
    Column(
        modifier = Modifier.systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(
            navIconRes = ColorConstants.icArrowBack,
            onNavBack = onNavBack
        )
        SpacerHeight(height = 16.dp)



        LazyColumn(
            modifier = Modifier.withOptionalTestTag("sizeTable"),
            verticalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            items(sizeTables) { sizeTableSection ->
                SizeTableSection(sizeTableSection)
            }
            // Only the first section's image is shown, below all sections
            val images: List<String?> = sizeTables.map { it.image }
            // firstOrNull gives the first section's image even when that value is null. With no
            // sections, or a null first image, no image item is added, even if a later section has
            // an image.
            images.firstOrNull()?.let { url ->
                item {
                    LottieFromUrl(
                        url = url,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(375.dp)
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.FillWidth,
                        testTag = "sizeTableImage",
                        backgroundColor = ThemeProvider.currentColors.backgroundSecondary
                    )
                }
            }

        }
    }
}

@Composable
private fun SizeTableSection(
    sizeTable: CoreProductSizeTableSection,
) {
    StringText(
        text = sizeTable.name,
        style = ThemeProvider.currentExtras.titleStyle,
        color = ThemeProvider.currentColors.textPrimary,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        textAlign = TextAlign.Start,
        testTag = "sizeTableLabel"
    )

    SpacerHeight(height = 16.dp)

    // Only the value grid scrolls sideways, so the names stay visible. A row lines up across the
    // two parts only while the name style and the value style have the same cell height.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // одна вертикальная колонка всех row.name
        SizeTableRows(sizeTable.rows)

        // матрица values: rows = строки, cols = значения по index
        SizeTableValueGrid(sizeTable.rows)
    }
}

/**
 * The parameter reuses its type's name, so inside this function SizeTableStyle means the passed
 * style object.
 */
@Composable
private fun SizeTableRows(
    rows: List<CoreProductSizeTableRow>,
    SizeTableStyle: SizeTableStyle = SizeTableDefaults.nameStyle(),
) {
    Column(
        modifier = Modifier.width(SizeTableStyle.columnWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row index goes to isEven, just as the value grid uses it, so a name cell and its
        // values get the same background.
        rows.forEachIndexed { index, row ->
            SizeTableCell(
                text = row.name,
                isEven = isEven(index),
                SizeTableStyle = SizeTableStyle
            )
        }
    }
}

@Composable
private fun SizeTableCell(
    text: String,
    isEven: Boolean,
    SizeTableStyle: SizeTableStyle
) {
    // The height is fixed and maxLines is 2, so longer names are cut. wrapContentHeight, placed
    // after the padding, centres the text vertically within the cell.
    StringText(
        text = text,
        style = SizeTableStyle.textStyle,
        color = ThemeProvider.currentColors.textPrimary,
        modifier = Modifier.height(SizeTableStyle.cellHeight)
            .fillMaxWidth()
            .background(if (isEven) ThemeProvider.currentColors.backgroundSecondary else ThemeProvider.currentColors.background)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .wrapContentHeight(),
        maxLines = 2
    )
}

@Composable
private fun SizeTableValueGrid(
    rows: List<CoreProductSizeTableRow>,
    style: SizeTableValueStyle = SizeTableDefaults.valueStyle()
) {
    // Columns are counted from the longest row: with value counts 3 and 2, columns is 3. maxOf
    // needs at least one row.
    val columns: Int = rows.maxOf { it.values.size }

    Row(modifier = Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.Start) {
        // The grid is built column by column, and each column walks every row. Cells therefore
        // stack vertically in row order.
        repeat(times = columns) { colIndex ->
            Column(modifier = Modifier.width(style.columnWidth), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                rows.forEachIndexed { rowIndex, row ->

                    val cellText: String = row.values.getOrElse(colIndex) { "" }
                    SizeTableValueCell(
                        text = cellText,
                        isEven = isEven(rowIndex),
                        isHeader = rowIndex == 0,
                        style = style
                    )
                }
            }
        }
    }

}

@Composable
private fun SizeTableValueCell(
    text: String,
    isEven: Boolean,
    isHeader: Boolean,
    style: SizeTableValueStyle
) {
    // wrapContentWidth, placed after the padding, centres the text horizontally within the fixed
    // column width.
    StringText(
        text = text,
        style = if (isHeader) style.headerTextStyle else style.textStyle,
        color = ThemeProvider.currentColors.textPrimary,
        modifier = Modifier.height(style.cellHeight).fillMaxWidth().background(
            if (isEven) ThemeProvider.currentColors.backgroundSecondary else ThemeProvider.currentColors.background
        ).padding(horizontal = 12.dp, vertical = 8.dp).wrapContentWidth(),
        maxLines = 2
    )
}
