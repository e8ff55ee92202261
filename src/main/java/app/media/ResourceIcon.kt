package app.media

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** The drawable [iconRes] as a decorative icon tinted with [tint]. */
@Composable
fun ResourceIcon(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
) = Icon(painter = painterResource(iconRes), contentDescription = null, modifier = modifier, tint = tint)
