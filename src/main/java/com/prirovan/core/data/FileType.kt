/*
 * Maps each file kind to its extension text; the only kind is PDF.
 */
package com.prirovan.core.data

enum class FileType(val extension: String) {
    PDF("pdf")
}
