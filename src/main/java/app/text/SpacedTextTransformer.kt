package app.text

import Z1.d_2
import f2.U_2
import f2.V_2

object SpacedTextTransformer : V_2 {

    override fun a(text: d_2): U_2 {
        // For example, "ABCDE" becomes "ABC DE"; text of three characters or fewer is unchanged.
        val newText = buildString {
            for ((index, char) in text.i().withIndex()) {
                append(char)
                // Ajouter un espace après le troisième caractère
                if (index == 2) append(" ")
            }
        }
        return U_2(
            d_2(newText),
            TextStyles.DEFAULT
        )
    }
}
