/*
 * Shows a list of installed mail apps, each as a row with the app's icon and label loaded through
 * the PackageManager, and launches the tapped app's activity. MailAppChooser reads the
 * PackageManager once from the current context and passes it to each MailAppItem row. Each row's
 * click goes through openMailApp, which starts that app's activity by its package and activity
 * name.
 */
package app.mail

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.ResourceIconWithLabel
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.media.StringText
import app.resources2.R
import app.ui.modifier.debouncedClickable
import app.ui.sheet.SheetHandle
import app.ui.theme2.ThemeProvider
import com.google.accompanist.drawablepainter.rememberDrawablePainter

/**
 * Rows follow the order of mailAppsInfo with no deduplication, so an empty list shows only the
 * handle and the title.
 */
@Composable
fun MailAppChooser(mailAppsInfo: ArrayList<ResolveInfo>) {
    val context = LocalContext.current
    // Fetched once and shared by all rows, so each row can load its own icon and label without
    // reading the context again.
    val packageManager = context.packageManager
    Column(
        Modifier
            .fillMaxWidth()
            .background(ThemeProvider.currentColors.background),
    ) {
        SheetHandle()
        SpacerHeight(16.dp)
        StringText(
            text = stringResource(R.string.chooseAppTitle),
            style = ThemeProvider.currentTypography.title,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = ThemeProvider.currentColors.primary,
        )
        SpacerHeight(24.dp)
        // Each click lambda captures its own mailAppInfo, so a tap opens exactly the app shown in
        // that row.
        for (mailAppInfo in mailAppsInfo) {
            MailAppItem(
                packageManager,
                mailAppInfo,
            ) { openMailApp(context, mailAppInfo) }
        }
    }
}

@Composable
private fun MailAppItem(packageManager: PackageManager, info: ResolveInfo, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 23.dp)
            .debouncedClickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified leaves the app's own icon colours untinted, and a null
        // contentDescription leaves the icon to the label for accessibility.
        Icon(
            painter = rememberDrawablePainter(info.loadIcon(packageManager)),
            contentDescription = null,
            modifier = Modifier.size(width = 24.dp, height = 24.dp),
            tint = Color.Unspecified,
        )
        SpacerWidth(16.dp)
        // weight(1f) gives the label all width the icon and chevron don't use, so a long name is
        // cut to one line rather than pushing the chevron off the row.
        StringText(
            text = info.loadLabel(packageManager).toString(),
            style = ThemeProvider.currentTypography.body,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            color = ThemeProvider.currentColors.primary,
        )
        ResourceIconWithLabel(iconRes = R.drawable.chevron, tint = ThemeProvider.currentColors.secondary)
    }
}

/**
 * An explicit intent for the resolved activity; FLAG_ACTIVITY_NEW_TASK lets startActivity work
 * when the context isn't an Activity and starts the mail app in its own task.
 */
private fun openMailApp(context: Context, mailAppInfo: ResolveInfo) =
    // app.core's Context.openActivityByName (ContextUtils.kt, not in the build yet) does the same.
    context.startActivity(
        android.content.Intent().setClassName(mailAppInfo.activityInfo.packageName, mailAppInfo.activityInfo.name)
            .setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    )
