/*
 * Maps each sign-in sheet type to its localized title, resolved through Compose string resources,
 * so it must be called during composition.
 */
package app.auth.signin

import androidx.compose.runtime.Composable
import app.resources2.ResourceIds
import com.prirovan.app.presentation.auth.common.SignInSheetType
import androidx.compose.ui.res.stringResource

@Composable

fun signInSheetTitle(type: SignInSheetType): String {
    // The when expression has no else branch, so it must cover every type, and adding a type fails
    // to compile until a title is mapped here.
    return when (type) {
        SignInSheetType.WISHLIST -> stringResource(id = ResourceIds.signInSheetWishlistTitle)
        SignInSheetType.PAY_PO_IN_STORE -> stringResource(id = ResourceIds.signInSheetBelneTraInStoreTitle)
        SignInSheetType.CART -> stringResource(id = ResourceIds.signInSheetCartTitle)
    }
}
