package com.prirovan.core.data.net

/**
 * Constant names are lowercase: the name is the form type in the form-configuration path.
 */
enum class FormType {
    private,
    company
}
