/*
 * Declares two stateless constants: START has ordinal 0 and END has ordinal 1.
 */
package com.prirovan.app.common.design

enum class ButtonIconPosition {
    START,
    END,
}
