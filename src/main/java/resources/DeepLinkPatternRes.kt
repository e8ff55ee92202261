package resources

import com.prirovan.app.R

/**
 * String resources that IntentUtils shows when a link or file has no app to open it.
 */
object DeepLinkPatternRes {
    val noPdfAppFound: Int = R.string.noPdfAppFound
}
