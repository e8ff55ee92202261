package mask

import app.data.getCountryCode
import app.market.config.MarketConfigs
import com.prirovan.core.data.CoreMarketConfiguration
import payment.inputmask.CardMasks
import payment.inputmask.MaskTransformation

/**
 * The bank account number mask of the market with this store id, by its country's account format
 * (the IBAN without the country letters): Poland and Hungary 26 digits, Czechia 22, Romania the
 * bank's letters then letters or digits. Other markets get no mask.
 */
object MaskFormat {
    fun create(storeId: Int): MaskTransformation =
        when ((MarketConfigs.getActiveConfigs()[storeId] as? CoreMarketConfiguration)?.getCountryCode()?.uppercase()) {
            "PL" -> CardMasks.maestroMask
            "HU" -> CardMasks.cardNumberMaskAlt
            "CZ" -> CardMasks.cardNumberMask24
            "RO" -> CardMasks.alphanumericIdMask
            else -> CardMasks.identityTransformation
        }
}
