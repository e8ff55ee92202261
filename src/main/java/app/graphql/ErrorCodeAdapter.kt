package app.graphql

import type.ErrorCode

object ErrorCodeAdapter : (V5.n_2.b_2) -> ErrorCode {
    /**
     * The first constant whose rawValue equals the read value wins.
     */
    override fun invoke(reader: V5.n_2.b_2): ErrorCode {
        // Unrecognised raw values fall back to UNKNOWN__.
        return reader.a().let { rawValue ->
            ErrorCode.values().firstOrNull { it.rawValue == rawValue } ?: ErrorCode.UNKNOWN__
        }
    }
}
