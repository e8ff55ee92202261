package banner

/**
 * Every banner section of the banners response, as DashboardBannersLoader.loadBanners builds it.
 */
data class Banners(
    val mainBanners: List<Banner>,
    val categoryBanner: List<CategoryBanner>,
    val listingBubble: List<ListingBubbleBanner>,
    val productInfobox: List<ProductInfoboxBanner>,
    val everywhere: EverywhereBanners,
    val dashboardImageBar: List<DashboardImageBar>,
    val dashboardImageBarSlider: List<DashboardImageBarSlider>,
    val dashboardVideoBar: List<DashboardVideoBarBanner>,
    val productGraphicBar: List<ProductGraphicBarBanner>,
    val dashboardSlider: List<DashboardSlider>,
    val dashboardHeaderSlider: List<DashboardHeaderSlider>,
    val dashboardBubble: List<DashboardBubble>,
    val invitationBanner: List<InvitationBanner>,
    val productsTimer: List<ProductsTimer>,
)
