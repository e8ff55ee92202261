/*
 * Renders a horizontally paged product carousel inside a themed section. ProductSection draws a
 * clickable header and passes the product list to ProductPager, which groups the products into
 * pages and lays out each page as two rows of ProductCard items. A card click reports the product
 * together with a position computed from the page and the row. The header and the show-all tile on
 * the last page both call the same onShowAllClicked callback. The highlighted flag is passed down
 * to every child and switches text, price, icon and indicator colours between accent and primary
 * theme colours.
 */
package app.checkbox

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.prirovan.core.data.CoreShopProduct
import app.ui.util.BackgroundLayout
import components.clickableItem
import media.LottieFromUrlImpl
import media.ResourceIconWithLabel
import media.ResourceText
import media.SpacerHeight
import media.SpacerWidth
import media.StringText
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.theme2.ThemeProvider
import utils.floorModPublic
import utils.formatCurrency
import utils.splitInto

/**
 * Public entry point. It renders nothing when fewer than five products are given, because the
 * pager takes at least the first five items. The optional shape brush paints the background, and
 * subtitle, when present, is loaded as a Lottie URL for an 18 dp header icon.
 */
@ExperimentalFoundationApi
@Composable
fun ProductSection(
    name: String,
    highlighted: Boolean,
    products: List<CoreShopProduct>,
    onProductClicked: (CoreShopProduct, Int) -> Unit,
    onShowAllClicked: () -> Unit,
    subtitle: String? = null,
    shape: Brush? = null,
    ) {
    //don't show if less then 5 items
    if (products.size < 5) return

    // BackgroundLayout hands its size to the background lambda, so the brush box covers that size.
    // With no shape, the background slot stays empty.
    BackgroundLayout(
        content = {
            Column(
                modifier = Modifier
                    .padding(top = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                // The whole header row, not just the arrow, calls onShowAllClicked. indication =
                // false turns off the click indication there.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clickableItem(onClick = onShowAllClicked, indication = false),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (subtitle != null) {
                        LottieFromUrlImpl(
                            url = subtitle,
                            modifier = Modifier.size(18.dp),
                            tintColor = ThemeProvider.currentColors.imageTint,
                        )
                        SpacerWidth(6.dp)
                    }
                    // SpaceBetween places the title at the start and the arrow icon at the end of
                    // the width left after the optional subtitle icon.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {

                    StringText(
                        text =  name,
                        style = ThemeProvider.currentTypography.title,
                        color = if (highlighted) ThemeProvider.currentColors.accent else ThemeProvider.currentColors.textPrimary,
                        maxLines = 1,
                    )

                        ResourceIconWithLabel(
                            iconId = ColorConstants.showAllArrow,
                            color = if (highlighted) ThemeProvider.currentColors.accent else ThemeProvider.currentColors.textPrimary)
                    }
                }

                SpacerHeight(16.dp)
                ProductPager(
                    highlighted = highlighted,
                    products = products,
                    onProductClicked = onProductClicked,
                    onShowAllClicked = onShowAllClicked
                )
            }
        },
        background = { size ->
            if (shape != null) {
                Box(
                    modifier = Modifier
                        .size(size)
                        .background(shape)
                )
            }
        },
    )
}

/**
 * Works out the pages from the list size and places each page's products into two rows, with a
 * show-all tile and an optional indicator.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ProductPager(
    highlighted: Boolean,
    products: List<CoreShopProduct>,
    onProductClicked: (CoreShopProduct, Int) -> Unit,
    onShowAllClicked: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Split the products into pages
        val chunks = when {
            // At most 17, 11 or 5 products are shown. From 17 products on, the first 17 go to
            // splitInto(3). From 11 to 16, the first 11 go to splitInto(2). From 5 to 10, the
            // first five form a single page. Products past these counts appear only through show
            // all.
            products.size >= 17 -> products.subList(0, 17).splitInto(3)
            products.size >= 11 -> products.subList(0, 11).splitInto(2)
            else -> listOf(products.subList(0, 5))

        }

        // pageCount is read through a lambda and equals chunks.size. That is 1 for the five-item
        // case, and otherwise the number of lists splitInto returns.
        val state = rememberPagerState(pageCount = { chunks.size })
        HorizontalPager(
            state = state,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            // Each page is shown as two rows
            val page1 = chunks[page].splitInto(2)
            // Indexing page1[0] and page1[1] requires splitInto(2) to return at least two lists
            // for every chunk; otherwise List.get throws.
            val row1 = page1[0]
            val row2 = page1[1]
            // The offset multiplies the previous chunk's size by the page number. For example, on
            // page 2 with a previous chunk of 6 items it is 12. First-row cards report offset +
            // idx. Second-row cards report offset + row1.size + idx, so with a 3-item first row
            // the first card of row two reports 15.
            val offset = if (page > 0) {
                chunks[page - 1].size * page
            } else 0
            Column(modifier = Modifier
                .weight(1f)) {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    row1.forEachIndexed { idx, productItem ->
                        ProductCard(
                            product = productItem,
                            highlighted = highlighted,
                            onClick = {
                                onProductClicked.invoke(
                                    productItem,
                                    offset + idx
                                )
                            },
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
                SpacerHeight(8.dp)
                // IntrinsicSize.Max makes this row as tall as its tallest child. That gives the
                // show-all tile's fillMaxHeight a bounded height to fill, matching it to the
                // cards.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    row2.forEachIndexed { idx, productItem ->
                        ProductCard(
                            product = productItem,
                            highlighted = highlighted,
                            onClick = {
                                onProductClicked.invoke(
                                    productItem,
                                    offset + row1.size + idx
                                )
                            },
                            modifier = Modifier.weight(1f),
                        )
                    }
                    // The show-all tile is added only on the last page, after the second row's
                    // cards. It gets weight(1f) like each card, so it takes an equal share of the
                    // row width.
                    if (page == chunks.size - 1) {
                        showShowAllButton(
                            highlighted = highlighted,
                            onClick = onShowAllClicked,
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .align(Alignment.CenterVertically),
                        )
                    }
                }
            }
        }
        // With a single page the indicator is skipped entirely.
        if (chunks.size > 1) {
            Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                // PagerIndicator uses its activeColor for the rounded backdrop and its
                // inactiveColor for the dots. So Color.f fills the backdrop here, and the colour
                // chosen by highlighted tints the dots.
                PagerIndicator(
                    state = state,
                    activeColor = Color.f,
                    inactiveColor = if (highlighted) ThemeProvider.currentColors.highlight else ThemeProvider.currentColors.textPrimary,
                    count = chunks.size,
                )
            }
        }
    }
}

/**
 * Shows a 144 dp tall Lottie preview and the formatted price beneath it. The caller's modifier,
 * which carries the row weight, is combined with clickableItem so the whole column reacts to
 * onClick.
 */
@Composable
private fun ProductCard(
    product: CoreShopProduct,
    highlighted: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = Modifier.then(
                modifier
                    .clickableItem(
                        onClick = onClick,
                    ),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
         // firstOrNull yields null when the product has no photos, and that null is passed
         // straight to LottieFromUrlImpl as the url.
         val lottieUrl = product.photos.firstOrNull()
        LottieFromUrlImpl(
            url = lottieUrl,
            modifier = Modifier
                .fillMaxWidth()
                .height(144.dp),
            tintColor = ThemeProvider.currentColors.imageTint,
        )
        // The amount shown is product.discount, not product.price. Price is used only in the
        // colour comparison below.
        val price = product.discount
        val currency = product.currency
        val formattedPrice = price.formatCurrency(currency)
        SpacerHeight(4.dp)

        // Color depends on highlighting and on whether the current price equals the regular price
        val priceColor = when {
            // Highlighting is checked first, so a highlighted section shows every price in accent
            // colour. Otherwise, discount 100 with price 100 gives primary text, while discount 80
            // with price 100 falls through to the sale colour.
            highlighted -> ThemeProvider.currentColors.accent
            product.discount == product.price -> ThemeProvider.currentColors.textPrimary
            else -> ThemeProvider.currentColors.sale
        }

        StringText(
            text =  formattedPrice,
            style = ThemeProvider.currentTypography.textStyle,
            color = priceColor,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
        )
        SpacerHeight(4.dp)
    }
}

/**
 * The tile shown after the last page's second-row cards. It centres its icon and label vertically
 * and horizontally within the height its row gives it.
 */
@Composable
private fun showShowAllButton(
    highlighted: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Column(modifier = Modifier
        .then(
            modifier
                .clickableItem(
                    onClick = onClick,
                ),
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both the icon id and its colour switch on highlighted. Color.f is used only in the
        // highlighted case.
        ResourceIconWithLabel(
            iconId = if (highlighted) ColorConstants.showAllHighlighted else ColorConstants.showAll,
            modifier = Modifier.size(48.dp),
            color = if (highlighted) Color.f else ThemeProvider.currentColors.textPrimary,
        )
        SpacerHeight(8.dp)
        // The fixed 89 dp width with centred alignment keeps the label's line width independent of
        // how wide the tile is.
        ResourceText(
            textRes = ResourceIds.showAll,
            style = ThemeProvider.currentTypography.textStyle,
            modifier = Modifier.width(89.dp),
            color = if (highlighted) ThemeProvider.currentColors.accent else ThemeProvider.currentColors.textPrimary,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Draws a pill-shaped rounded backdrop with the accompanist dot indicator centred inside it. The
 * count must match the pager's page count, as ProductPager passes chunks.size for both.
 */
@ExperimentalFoundationApi
@Composable
fun PagerIndicator(
    state: PagerState,
    activeColor: Color = ThemeProvider.currentColors.highlight.copy(alpha = 0.4f),
    inactiveColor: Color = ThemeProvider.currentColors.textPrimary,
    count: Int,
) {
    // activeColor fills the rounded background, inactiveColor tints the dots
    Box(
        modifier = Modifier.background(activeColor, RoundedCornerShape(24.dp)),
    ) {
        // Each page index is passed through floorModPublic with count before it selects a dot.
        // Dots are 6 dp wide, 6 dp high and 6 dp apart. The current page's dot uses the dot colour
        // at full alpha, and the others use it at 0.3 alpha.
        HorizontalPagerIndicator(
            pagerState = state,
            pageCount = count,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 16.dp, vertical = 7.dp),
            pageIndexMapping = { page -> floorModPublic(page, count) },
            activeColor = inactiveColor,
            inactiveColor = inactiveColor.copy(alpha = 0.3f),
            indicatorWidth = 6.dp,
            indicatorHeight = 6.dp,
            spacing = 6.dp,
        )
    }
}
