/*
 * Lets the user choose a light, dark or follow-system appearance and applies it at once.
 * AppearanceScreen reads the stored mode from AppPreferences into remembered state and passes it
 * to AppearanceSection. AppearanceSection draws one row per option and marks the row whose
 * AppCompatDelegate constant equals that mode. Tapping a row sends its constant back up to
 * AppearanceScreen. Only if the mode changed does the callback record the change for analytics,
 * save the mode, update the state, set the default night mode and recreate the activity.
 */
package ui

import app.analytics.events2.AppearanceTracking
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import app.media.SpacerHeight
import menu.MenuItem
import org.koin.compose.koinInject
import app.settings2.AppPreferences
import resources.R
import app.ui.theme2.AppAppearanceItemStyle
import app.ui.theme2.ThemeProvider
import app.ui.theme2.cardSize
import app.ui.appbar.TopBar
import app.tracking2.AnalyticsTracker
import app.analytics2.setAppearance
import app.core.findActivity

@Composable
fun AppearanceScreen(
    destinationsNavigator: DestinationsNavigator,
    appPreferences: AppPreferences = koinInject(),
) {
    // The activity is nullable, so when none is found the mode is still saved and applied but no
    // recreate happens.
    val activity = LocalContext.current.findActivity()
    // The preference is read only on the first composition; after that this state is the source of
    // truth and is kept in step with the stored value by the callback.
    val currentAppearance = remember { mutableIntStateOf(appPreferences.getAppAppearanceMode()) }
    // The system's current dark state is passed to resolveAppearance for both the old and the new
    // mode, so both tracked values are resolved against the same system setting.
    val isDarkMode = isSystemInDarkTheme()

    AppearanceSection(
        onNavBack = destinationsNavigator::navigateUp,
        currentAppearance = currentAppearance.intValue,
        onAppearanceSelected = { appearance ->
            if (currentAppearance.value != appearance) {
                // Tracking app appearance change
                val oldAppearance =
                    AppearanceTracking.resolveAppearance(currentAppearance.value, isDarkMode)
                val newAppearance = AppearanceTracking.resolveAppearance(appearance, isDarkMode)
                AppearanceTracking.trackAppearanceChange(oldAppearance, newAppearance)
                AnalyticsTracker.setAppearance(newAppearance)

                // This has to run after the tracking calls, because they read
                // currentAppearance.value and the next line overwrites it.
                appPreferences.setAppAppearanceMode(appearance)
                currentAppearance.intValue = appearance
                // The mode is set for the whole app, and the recreate rebuilds this activity so it
                // redraws in the new mode.
                AppCompatDelegate.setDefaultNightMode(appearance)
                activity?.recreate()
            }
        }
    )
}

@Composable
private fun AppearanceSection(
    currentAppearance: Int,
    onNavBack: () -> Unit,
    onAppearanceSelected: (Int) -> Unit,
) {
    // systemBarsPadding keeps the top bar and rows out from under the status and navigation bars.
    Column(modifier = Modifier.systemBarsPadding().fillMaxSize()) {
        TopBar(
            navIconRes = R.drawable.ic_arrow_back,
            title = stringResource(R.string.appearance_title),
            onNavBack = onNavBack
        )

        SpacerHeight(16.dp)

        // Each row is selected only when the stored int equals its exact constant, so a stored
        // value matching none of the shown rows leaves every check hidden.
        AppearanceOptionRow(
            iconRes = R.drawable.ic_light_mode,
            titleRes = R.string.appearance_light,
            isSelected = currentAppearance == AppCompatDelegate.MODE_NIGHT_NO,
            onClick = { onAppearanceSelected(AppCompatDelegate.MODE_NIGHT_NO) },
            buttonTag = "lightButton",
            checkButtonTag = "lightButtonCheck",
        )

        AppearanceOptionRow(
            iconRes = R.drawable.ic_dark_mode,
            titleRes = R.string.appearance_dark,
            isSelected = currentAppearance == AppCompatDelegate.MODE_NIGHT_YES,
            onClick = { onAppearanceSelected(AppCompatDelegate.MODE_NIGHT_YES) },
            buttonTag = "darkButton",
            checkButtonTag = "darkButtonCheck",
        )

        // Following the system setting is only offered on Android 9 and newer
        if (isPieOrNewer()) {
            // Below API 28 this row is left out, so a stored follow-system mode shows no checked
            // row there.
            AppearanceOptionRow(
                iconRes = R.drawable.ic_phone_settings,
                titleRes = R.string.appearance_phone_settings,
                isSelected = currentAppearance == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
                onClick = { onAppearanceSelected(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) },
                buttonTag = "phoneSettingsButton",
                checkButtonTag = "phoneSettingsButtonCheck",
            )
        }
    }
}

/**
 * Build.VERSION_CODES.P is API level 28, so this returns true on Android 9 and newer.
 */
fun isPieOrNewer(): Boolean =
    android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

@Composable
private fun AppearanceOptionRow(
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
    buttonTag: String? = null,
    checkButtonTag: String? = null,
    style: AppAppearanceItemStyle = cardSize,
) {
    // The check icon is always passed in, but showTrailingIcon makes it visible only on the
    // selected row; buttonTag becomes the row's test tag.
    MenuItem(
        text = stringResource(id = titleRes),
        textStyle = ThemeProvider.currentTypography.body,
        iconColor = style.startIconColor,
        trailingIconColor = style.endIconColor,
        icon = iconRes,
        trailingIcon = R.drawable.ic_check,
        showTrailingIcon = isSelected,
        onClick = onClick,
        testTag = buttonTag,
    )
}
