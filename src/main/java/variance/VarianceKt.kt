/*
 * Maps each type position onto its matching variance, one branch per constant.
 */
package variance

import app.types.TypePosition

internal fun TypePosition.toVariance(): Variance =
    when (this) {
        TypePosition.INVARIANT -> Variance.INV
        TypePosition.IN_VARIANCE -> Variance.IN
        TypePosition.OUT_VARIANCE -> Variance.OUT
    }
