/*
 * Describes a payment option nested under a PayU provider teaser, made parcelable so it can be
 * passed between Android components.
 */
package payment2

import android.os.Parcelable
import app.payment.model.AmountCondition
import app.payment.model.NestedPaymentItem
import kotlinx.parcelize.Parcelize
import payu.provider.PayuProviderTeaser

/**
 * Parcelize generates the Parcel writing and reading for every constructor property.
 */
@Parcelize
public data class PayuPblTeaser(
    override val id: String,
    override val title: String,
    override val titleRes: Int?,
    override val disabled: Boolean,
    override val logo: String,
    val logoRes: Int?,
    override val parent: PayuProviderTeaser,
    override val displayAsParent: Boolean,
    override val amountCondition: AmountCondition
) : NestedPaymentItem, Parcelable
