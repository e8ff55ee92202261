package app.button

import Z1.L_2
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// ========== LOADING TEXT BUTTON ==========

@Composable
fun LoadingTextButtonContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    textStyle: L_2,
    enabled: Boolean,
    isLoading: Boolean,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    containerColor: Color,
    contentColor: Color,
    disabledContentColor: Color = contentColor,
    buttonLoader: @Composable () -> Unit,
    loadingLoaderSize: Dp,
    description: String?,
    tagName: String?,
    iconsPadding: Dp = Dp.r(24),
    horizontalPadding: Dp = Dp.r(16),
    outlined: Boolean = false
) {
    // Every argument is forwarded unchanged except the modifier, which gets h() and i(Dp.r(40))
    // after the caller's own chain. If disabledContentColor is not given it equals contentColor.
    // No badge is passed from here.
    Button(
        modifier = modifier.h().i(Dp.r(40)),
        onClick = onClick,
        text = text,
        textStyle = textStyle,
        enabled = enabled,
        isLoading = isLoading,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContentColor = disabledContentColor,
        buttonLoader = buttonLoader,
        loadingLoaderSize = loadingLoaderSize,
        description = description,
        tagName = tagName,
        iconsPadding = iconsPadding,
        horizontalPadding = horizontalPadding,
        outlined = outlined
    )
}

// ========== LOADING ICON BUTTON ==========

@Composable
fun LoadingIconButtonContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    textStyle: L_2,
    enabled: Boolean,
    isLoading: Boolean,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    containerColor: Color,
    contentColor: Color,
    disabledContentColor: Color = contentColor,
    buttonLoader: @Composable () -> Unit,
    loadingLoaderSize: Dp,
    badge: BadgeContent? = null,
    buttonWidth: Dp = Dp.r(100),
    description: String? = null,
    tagName: String? = null,
    iconsPadding: Dp = Dp.r(16),
    horizontalPadding: Dp = Dp.r(16),
    outlined: Boolean = false
) {
    // buttonWidth is the only width input here and defaults to 100 through Dp.r. The caller's
    // modifier comes first in the chain, so b and i are applied after whatever the caller set.
    // Unlike the text variant, badge is forwarded, and description and tagName may be left out as
    // null.
    Button(
        modifier = modifier
            .b(buttonWidth)
            .i(Dp.r(40)),
        onClick = onClick,
        text = text,
        textStyle = textStyle,
        enabled = enabled,
        isLoading = isLoading,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContentColor = disabledContentColor,
        buttonLoader = buttonLoader,
        loadingLoaderSize = loadingLoaderSize,
        badge = badge,
        description = description,
        tagName = tagName,
        iconsPadding = iconsPadding,
        horizontalPadding = horizontalPadding,
        outlined = outlined
    )
}
