/*
 * Converts nullable dashboard API response objects into banner model objects. Each public method
 * delegates to one private builder or check; the builders read the entity's id, then pass the
 * required fields through checkNotNull or checkNotEmpty and fill in defaults for some optional
 * ones, such as empty department lists or fixed colors. A failed check throws
 * InvalidFieldException, which names the entity id and the field. Slider items are checked against
 * a parent id passed in by the caller. All methods are static, and the class holds no state.
 */
package dashboard;

import com.weltetro.dashboard.api.response.BannerNullable;
import com.weltetro.dashboard.api.response.CategoryBannerNullable;
import com.weltetro.dashboard.api.response.DashboardBubbleNullable;
import com.weltetro.dashboard.api.response.DashboardHeaderSliderItemNullable;
import com.weltetro.dashboard.api.response.DashboardImageBarNullable;
import com.weltetro.dashboard.api.response.DashboardImageBarSliderItemNullable;
import com.weltetro.dashboard.api.response.DashboardSliderItemNullable;
import com.weltetro.dashboard.api.response.DashboardVideoBarBannerNullable;
import com.weltetro.dashboard.api.response.InvitationBannerNullable;
import com.weltetro.dashboard.api.response.ListingBubbleBannerNullable;
import com.weltetro.dashboard.api.response.ProductGraphicBarBannerNullable;
import com.weltetro.dashboard.api.response.ProductGraphicBarEverywhereBannerNullable;
import com.weltetro.dashboard.api.response.ProductInfoboxBannerNullable;
import com.weltetro.dashboard.api.response.ProductsTimerNullable;

import java.util.List;

import kotlin.collections.CollectionsKt;

import banner.Banner;
import banner.CategoryBanner;
import banner.DashboardBubble;
import banner.DashboardHeaderSliderItem;
import banner.DashboardImageBar;
import banner.DashboardImageBarSliderItem;
import banner.DashboardSliderItem;
import banner.DashboardVideoBarBanner;
import banner.InvitationBanner;
import banner.ListingBubbleBanner;
import banner.ProductGraphicBarBanner;
import banner.ProductGraphicBarEverywhereBanner;
import banner.ProductInfoboxBanner;
import banner.ProductsTimer;

/**
 * Abstract only so that it cannot be instantiated; every member is static.
 */
public abstract class DashboardMapper {

	/**
	 * Returns the same list so a caller can check and use it in one expression; an empty list
	 * throws InvalidFieldException, and a null list fails on isEmpty with a NullPointerException.
	 */
	public static final List ensureNotEmpty(List list, Long id, String fieldName) {
		return checkNotEmpty(list, id, fieldName);
	}

	/**
	 * Returns the item unchanged, so callers cast the result and use it inline.
	 */
	public static final Object ensureNotNull(Object item, Long id, String fieldName) {
		return checkNotNull(item, id, fieldName);
	}

	/**
	 * Every to* method below calls getId or another getter on its argument first, so a null entity
	 * throws NullPointerException, not InvalidFieldException.
	 */
	public static final CategoryBanner toCategoryBanner(CategoryBannerNullable categoryBannerNullable) {
		return buildCategoryBanner(categoryBannerNullable);
	}

	public static final Banner toBanner(BannerNullable bannerNullable) {
		return buildBanner(bannerNullable);
	}

	public static final DashboardBubble toDashboardBubble(DashboardBubbleNullable dashboardBubbleNullable) {
		return buildDashboardBubble(dashboardBubbleNullable);
	}

	/**
	 * The parent's id goes into any error, because the slider item's own id is never read.
	 */
	public static final DashboardHeaderSliderItem toDashboardHeaderSliderItem(DashboardHeaderSliderItemNullable dashboardHeaderSliderItemNullable, Long parentId) {
		return buildDashboardHeaderSliderItem(dashboardHeaderSliderItemNullable, parentId);
	}

	public static final DashboardImageBar toDashboardImageBar(DashboardImageBarNullable dashboardImageBarNullable) {
		return buildDashboardImageBar(dashboardImageBarNullable);
	}

	public static final DashboardImageBarSliderItem toDashboardImageBarSliderItem(DashboardImageBarSliderItemNullable dashboardImageBarSliderItemNullable, Long parentId) {
		return buildDashboardImageBarSliderItem(dashboardImageBarSliderItemNullable, parentId);
	}
	
	public static final DashboardSliderItem toDashboardSliderItem(DashboardSliderItemNullable sliderItemNullable, Long parentId) {
		return buildDashboardSliderItem(sliderItemNullable, parentId);
	}

	public static final DashboardVideoBarBanner toDashboardVideoBarBanner(DashboardVideoBarBannerNullable dashboardVideoBarBannerNullable) {
		return buildDashboardVideoBarBanner(dashboardVideoBarBannerNullable);
	}

	public static final InvitationBanner toInvitationBanner(InvitationBannerNullable invitationBannerNullable) {
		return buildInvitationBanner(invitationBannerNullable);
	}

	public static final ListingBubbleBanner toListingBubbleBanner(ListingBubbleBannerNullable listingBubbleBannerNullable) {
		return buildListingBubbleBanner(listingBubbleBannerNullable);
	}

	public static final ProductGraphicBarBanner toProductGraphicBarBanner(ProductGraphicBarBannerNullable productGraphicBarBannerNullable) {
		return buildProductGraphicBarBanner(productGraphicBarBannerNullable);
	}

	public static final ProductGraphicBarEverywhereBanner toProductGraphicBarEverywhereBanner(ProductGraphicBarEverywhereBannerNullable productGraphicBarEverywhereBannerNullable) {
		return buildProductGraphicBarEverywhereBanner(productGraphicBarEverywhereBannerNullable);
	}
	
	public static final ProductsTimer toProductsTimer(ProductsTimerNullable productsTimerNullable) {
		return buildProductsTimer(productsTimerNullable);
	}

	public static final ProductInfoboxBanner toProductInfoboxBanner(ProductInfoboxBannerNullable productInfoboxBannerNullable) {
		return buildProductInfoboxBanner(productInfoboxBannerNullable);
	}
	
	/**
	 * The list must already be non-null; callers such as buildProductsTimer and
	 * buildCategoryBanner run checkNotNull first for that reason.
	 */
	private static final List checkNotEmpty(List list, Long id, String fieldName) {
		
		if (list.isEmpty()) {
			// Written as a throw so the compiler sees that this branch ends; the exception itself
			// is raised inside sneakyThrow.
			throw sneakyThrow(new InvalidFieldException(id, fieldName));
		}
		
		return list;
	}

	/**
	 * The id may be null, as in buildDashboardBubble, and is then passed to the exception as null.
	 */
	private static final Object checkNotNull(Object item, Long id, String fieldName) {

		if (item == null) {
			throw sneakyThrow(new InvalidFieldException(id, fieldName));
		}

		return item;
	}

	// Rethrows without declaring it, as the exception may be a checked one.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable propagates unchanged and
		// the declared RuntimeException is never returned.
		throw (T) thrown;
	}
	
	private static final CategoryBanner buildCategoryBanner(CategoryBannerNullable entity) {

		final Long id = entity.getId();

		// Null and empty category lists both fail under the same field name, so a caller cannot
		// tell the two apart from the field alone.
		List categoryIds = (List) checkNotNull(entity.getCategoriesIds(), id, "categoriesIds");

		checkNotEmpty(categoryIds, id, "categoriesIds");

		return new CategoryBanner(
				entity.getText(),
				entity.getCouponCode(),
				entity.getBackgroundColor(),
				entity.getTextColor(),
				entity.getAdditionalText(),
				entity.getAdditionalTextColor(),
				categoryIds,
				entity.getImageUrl()
		);
	}

	private static final Banner buildBanner(BannerNullable entity) {

		final Long id = entity.getId();

		// Text and both colors are required; url, redirect fields and size may be null, and null
		// departments become an empty list.
		return new Banner(
				(String) checkNotNull(entity.getText(), id, "text"),
				entity.getUrl(),
				entity.getRedirectCategoryId(),
				entity.getRedirectCategoryName(),
				(String) checkNotNull(entity.getBackgroundColor(), id, "backgroundColor"),
				(String) checkNotNull(entity.getTextColor(), id, "textColor"),
				entity.getSize(),
				entity.getDepartments() != null ? entity.getDepartments() : CollectionsKt.emptyList()
				);
	}
	
	private static final DashboardBubble buildDashboardBubble(DashboardBubbleNullable entity) {
		
		// The id itself is required and, before it is known, an error carries a null id; it is
		// unboxed to a long, then autoboxed again for the later checks.
		final long id = ((Number) checkNotNull(entity.getId(), null, "id")).longValue();
		
		return new DashboardBubble(
				id,
				entity.getDepartments() != null ? entity.getDepartments() : CollectionsKt.emptyList(),
				(String) checkNotNull(entity.getImageUrl(), id, "imageUrl"),
				entity.getRedirectUrl(),
				entity.getRedirectCategoryId(),
				entity.getRedirectCategoryName(),
				entity.getRedirectProductSku(),
				(String) checkNotNull(entity.getCloseButtonType(), id, "imageUrl"),
				((Number) checkNotNull(entity.getRatio(), id, "imageUrl")).doubleValue(),
				((Number) checkNotNull(entity.getPercentageWidth(), id, "imageUrl")).intValue()
				);
	}

	private static final DashboardHeaderSliderItem buildDashboardHeaderSliderItem(DashboardHeaderSliderItemNullable entity, Long id) {
		// Only the image URL is required; navigation image, background color and every redirect
		// field may be null.
		return new DashboardHeaderSliderItem(
				(String) checkNotNull(entity.getImageUrl(), id, "imageUrl"),
				entity.getNavBarImageUrl(),
				entity.getBackgroundColor(),
				entity.getRedirectUrl(),
				entity.getRedirectCategoryId(),
				entity.getRedirectCategoryName(),
				entity.getRedirectProductSku()
		);
	}
	
	private static final DashboardImageBar buildDashboardImageBar(DashboardImageBarNullable entity) {
		
		final Long id = entity.getId();
		
		// Ratio becomes a double here, while section order and radius are unboxed to int through
		// Number, so any numeric wrapper is accepted.
		return new DashboardImageBar(
				(String) checkNotNull(entity.getImageUrl(), id, "imageUrl"),
				entity.getRedirectUrl(),
				entity.getRedirectCategoryId(),
				entity.getRedirectCategoryName(),
				((Number) checkNotNull(entity.getRatio(), id, "ratio")).doubleValue(),
				((Number) checkNotNull(entity.getDashboardSectionOrder(), id, "dashboardSectionOrder")).intValue(),
				((Number) checkNotNull(entity.getRadius(), id, "radius")).intValue(),
				entity.getDepartments() != null ? entity.getDepartments() : CollectionsKt.emptyList()
		);
	}
	
	private static final DashboardImageBarSliderItem buildDashboardImageBarSliderItem(DashboardImageBarSliderItemNullable entity, Long id) {

		// Only the image URL is checked, against the parent id the caller passes in.
		return new DashboardImageBarSliderItem(
				(String) checkNotNull(entity.getImageUrl(), id, "imageUrl"),
				entity.getRedirectUrl(),
				entity.getRedirectCategoryId(),
				entity.getRedirectCategoryName()
		);
	}
	
	private static final DashboardSliderItem buildDashboardSliderItem(DashboardSliderItemNullable entity, Long id) {

		// As with header slider items, only the image URL is required and errors carry the
		// parent's id.
		return new DashboardSliderItem(
				(String) checkNotNull(entity.getImageUrl(), id, "imageUrl"),
				entity.getRedirectUrl(),
				entity.getRedirectCategoryId(),
				entity.getRedirectCategoryName(),
				entity.getRedirectProductSku()
		);
	}
	
	private static final DashboardVideoBarBanner buildDashboardVideoBarBanner(DashboardVideoBarBannerNullable entity) {

		final Long id = entity.getId();

		// Ratio is narrowed to a float here, unlike the double used for image bars; video URL,
		// ratio and section order are required.
		return new DashboardVideoBarBanner(
				(String) checkNotNull(entity.getVideoUrl(), id, "videoUrl"),
				((Number) checkNotNull(entity.getRatio(), id, "ratio")).floatValue(),
				((Number) checkNotNull(entity.getDashboardSectionOrder(), id, "dashboardSectionOrder")).intValue(),
				entity.getDepartments() != null ? entity.getDepartments() : CollectionsKt.emptyList(),
				entity.getRedirectUrl(),
				entity.getRedirectCategoryId(),
				entity.getRedirectCategoryName(),
				entity.getRedirectProductSku()
		);
	}
	
	private static final InvitationBanner buildInvitationBanner(InvitationBannerNullable entity) {

		final Long id = entity.getId();

		// All three fields are required, so any missing one throws before the banner is built.
		return new InvitationBanner(
				(String) checkNotNull(entity.getText(), id, "text"),
				(String) checkNotNull(entity.getBackgroundColor(), id, "backgroundColor"),
				(String) checkNotNull(entity.getTextColor(), id, "textColor")
		);
	}
	
	private static final ListingBubbleBanner buildListingBubbleBanner(ListingBubbleBannerNullable entity) {

		final Long id = entity.getId();

		// Category ids are passed through unchecked and may be null here, unlike in
		// buildCategoryBanner.
		return new ListingBubbleBanner(
				entity.getCategoriesIds(),
				(String) checkNotNull(entity.getText(), id, "text"),
				(String) checkNotNull(entity.getBackgroundColor(), id, "backgroundColor"),
				(String) checkNotNull(entity.getTextColor(), id, "textColor"),
				entity.getIconUrl(),
				entity.getCouponCode()
		);
	}
	
	private static final ProductGraphicBarBanner buildProductGraphicBarBanner(ProductGraphicBarBannerNullable entity) {

		final Long id = entity.getId();

		// Product ids must be non-null but may be empty, since only checkNotNull is applied to
		// them.
		return new ProductGraphicBarBanner(
				(String) checkNotNull(entity.getImageUrl(), id, "imageUrl"),
				((Number) checkNotNull(entity.getRatio(), id, "ratio")).floatValue(),
				((Number) checkNotNull(entity.getSectionOrder(), id, "sectionOrder")).intValue(),
				((Number) checkNotNull(entity.getRadius(), id, "radius")).intValue(),
				(List) checkNotNull(entity.getProductIds(), id, "productIds"),
				entity.getRedirectUrl(),
				entity.getRedirectCategoryId(),
				entity.getRedirectCategoryName()
		);
	}

	private static final ProductGraphicBarEverywhereBanner buildProductGraphicBarEverywhereBanner(ProductGraphicBarEverywhereBannerNullable entity) {

		final Long id = entity.getId();

		// The same checks as the product graphic bar, without a product id list.
		return new ProductGraphicBarEverywhereBanner(
				(String) checkNotNull(entity.getImageUrl(), id, "imageUrl"),
				((Number) checkNotNull(entity.getRatio(), id, "ratio")).floatValue(),
				((Number) checkNotNull(entity.getSectionOrder(), id, "sectionOrder")).intValue(),
				((Number) checkNotNull(entity.getRadius(), id, "radius")).intValue(),
				entity.getRedirectUrl(),
				entity.getRedirectCategoryId(),
				entity.getRedirectCategoryName()
		);
	}

	private static final ProductsTimer buildProductsTimer(ProductsTimerNullable entity) {

		final Long id = entity.getId();
		
		// The null check runs first, so checkNotEmpty never receives null; both failures are
		// reported as stickersIds.
		final List stickersIds = checkNotEmpty((List) checkNotNull(entity.getStickersIds(), id, "stickersIds"), id, "stickersIds");

		// Text colors and timer colors fall back to fixed hex values when null, while the price
		// colors, images and redirect fields stay nullable.
		return new ProductsTimer(
				stickersIds,
				(String) checkNotNull(entity.getText(), id, "text"),
				entity.getTextColor() != null ? entity.getTextColor() : "#000000",
				entity.getImageUrlDashboard(),
				entity.getImageUrlBar(),
				entity.getHeaderBackgroundColor(),
				entity.getPromoSTECalculatedMoment(),
				entity.getPromoSecondsToEnd(),
				entity.getTimerBackgroundColor() != null ? entity.getTimerBackgroundColor() : "#000000",
				entity.getTimerColor() != null ? entity.getTimerColor() : "#ffffff",
				entity.getPriceBackgroundColor(),
				entity.getPriceBackgroundColorDM(),
				entity.getBorderColor() != null ? entity.getBorderColor() : "#DCE0E2",
				entity.getIconUrl(),
				entity.getPriceColor(),
				entity.getRedirectCustomTagId(),
				entity.getRedirectCustomTagName(),
				entity.getRedirectCategoryId(),
				entity.getRedirectCategoryName(),
				entity.getCategoriesIds(),
				entity.getDashboardIds(),
				entity.isCartRedirectActive() != null ? entity.isCartRedirectActive() : true
		);
	}

	private static final ProductInfoboxBanner buildProductInfoboxBanner(ProductInfoboxBannerNullable entity) {

		final Long id = entity.getId();

		// Background color is read before the constructor call so it can double as the border
		// default: a null border with background "#FFFFFF" gives border "#FFFFFF".
		final String backgroundColor = (String) checkNotNull(entity.getBackgroundColor(), id, "backgroundColor");

		// Text and text color are required, and product ids, icon, coupon and every redirect field
		// may be null.
		return new ProductInfoboxBanner(
				(String) checkNotNull(entity.getText(), id, "text"),
				backgroundColor,
				entity.getProductIds(),
				(String) checkNotNull(entity.getTextColor(), id, "textColor"),
				entity.getBorderColor() != null ? entity.getBorderColor() : backgroundColor,
				entity.getIconUrl(),
				entity.getCouponCode(),
				entity.getRedirectUrl(),
				entity.getRedirectCategoryId(),
				entity.getRedirectCategoryName(),
				entity.getRedirectProductSku()
		);
	}
}
