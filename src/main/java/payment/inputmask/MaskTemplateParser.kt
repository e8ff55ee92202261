package payment.inputmask

object MaskTemplateParser {
    // Collects the literal characters of a mask with their positions; placeholder characters are skipped
    fun parseMaskPositions(mask: String): List<Pair<Int, Char>> {
        var position = 0
        return mask.map {
            // Positions count every mask character, so "##-###" yields [(2, '-')].
            val parsedPair = if (it in listOf('#', '?', '*', '9', 'A')) null else Pair(position, it)
            position += 1
            parsedPair
        }.filterNotNull()
    }
}
