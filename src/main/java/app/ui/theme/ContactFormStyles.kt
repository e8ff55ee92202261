package app.ui.theme

import androidx.compose.runtime.Composable
import app.ui.theme2.ThemeProvider

/**
 * Kotlin form of DefaultPanelStyles.java (compiler form, explicit composer): the policy text in the
 * secondary text colour, its link in the accent colour, read from the current theme.
 */
@Composable
fun defaultPanelStyle(): ContactFormStyle =
    ContactFormStyle(ThemeProvider.currentColors.textSecondary, ThemeProvider.currentColors.accent)
