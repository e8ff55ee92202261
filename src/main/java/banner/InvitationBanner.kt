package banner

/**
 * An invitation banner as DashboardMapper builds it from InvitationBannerNullable.
 */
data class InvitationBanner(
    val text: String,
    val backgroundColor: String,
    val textColor: String,
)
