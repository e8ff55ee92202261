/*
 * Lists the template kinds, with NONE apart from the slide and grid entries.
 */
package com.prirovan.core.data

enum class CoreTemplateType {
    SLIDES_2,
    SLIDES_2_5,
    GRID,

    NONE
}
