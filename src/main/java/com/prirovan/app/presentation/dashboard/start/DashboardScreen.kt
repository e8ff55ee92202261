package com.prirovan.app.presentation.dashboard.start

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.error.toErrorMessageRes
import app.media.LottieFromUrl
import app.media.StringText
import app.status.ButtonResources
import app.ui.theme2.AppTheme
import app.ui.theme2.SnackbarManager
import app.ui.util.EventBus
import com.prirovan.app.R
import com.prirovan.app.common.design.states.StatusScreenWithActions
import com.prirovan.app.presentation.auth.common.AuthNavResult
import com.prirovan.app.presentation.dashboard.shop.subcategories.products.CategoriesSource
import com.prirovan.core.data.CoreHomeDepartmentItemCategory
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.spec.Direction
import common.ScrollToTopEffect
import common.colorFrom
import components.LoadingIndicator
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.lazy.rememberLazyListState

/**
 * The home tab: the dashboard banners, then each department's name and its category tiles. It
 * loads on entry and again after a sign-in or sign-up returns; a tile opens its category's products.
 */
@Composable
fun renderDashboardScreen(
    navController: NavController,
    navigator: DestinationsNavigator,
    snackbarManager: SnackbarManager,
    eventBus: EventBus,
    signInResultRecipient: ResultRecipient<*, AuthNavResult>,
    signUpResultRecipient: ResultRecipient<*, AuthNavResult>,
    model: DashboardViewModel = koinViewModel(),
) {
    LaunchedEffect(Unit) { model.refresh() }
    signInResultRecipient.onNavResult { if (it is NavResult.Value) model.refresh() }
    signUpResultRecipient.onNavResult { if (it is NavResult.Value) model.refresh() }
    val listState = rememberLazyListState()
    ScrollToTopEffect(eventBus, listState)
    val viewState by model.viewState.collectAsStateWithLifecycle()
    when (val state = viewState) {
        DashboardViewModel.ViewState.None, DashboardViewModel.ViewState.Loading -> LoadingIndicator()
        is DashboardViewModel.ViewState.Error -> StatusScreenWithActions(
            title = androidx.compose.ui.res.stringResource(state.error.toErrorMessageRes()),
            primaryButton = ButtonResources(R.string.try_again, model::refreshDashboard),
        )
        is DashboardViewModel.ViewState.Success -> LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize().testTag("dashboardList"),
        ) {
            items(state.banners) { banner ->
                StringText(
                    text = HtmlCompat.fromHtml(banner.htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
                    style = AppTheme.typography.textStyle,
                    color = banner.textColor.colorFrom(banner.textColor, AppTheme.colors.text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(banner.backgroundColor.colorFrom(banner.backgroundColor, AppTheme.colors.surface))
                        .padding(16.dp),
                    testTag = "dashboardBanner",
                )
            }
            state.departments.forEach { department ->
                item {
                    StringText(
                        text = department.name,
                        style = AppTheme.typography.header,
                        color = AppTheme.colors.text,
                        modifier = Modifier.padding(16.dp),
                        testTag = "dashboardDepartment",
                    )
                }
                items(department.items.filterIsInstance<DashboardViewModel.DepartmentItem.ProductItem>()) { item ->
                    DepartmentTile(item.item.category) { category ->
                        navigator.navigate(
                            // The route of app.navigation.CategoryProductsScreen (not in the build yet).
                            Direction("category_products_screen/${CategoriesSource.DASHBOARD.name}/${category.categoryId}/${Uri.encode(category.name)}")
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun DepartmentTile(
    category: CoreHomeDepartmentItemCategory,
    onClick: (CoreHomeDepartmentItemCategory) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(category) }
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .testTag("dashboardTile${category.categoryId}"),
    ) {
        LottieFromUrl(url = category.image, modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        StringText(
            text = category.name,
            style = AppTheme.typography.titleMedium,
            color = AppTheme.colors.text,
            modifier = Modifier.padding(top = 8.dp),
        )
    }
}
