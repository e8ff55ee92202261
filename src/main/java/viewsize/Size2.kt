package viewsize

/** A pixel-based size that can have an undefined dimension. */
public data class Size2(
    public val width: Dimension,
    public val height: Dimension,
) {

    /**
     * Prints as "Size", and Pixels print as bare numbers, e.g. Size(width=80,
     * height=Dimension.Undefined).
     */
    override fun toString(): String = "Size(width=$width, height=$height)"

    public companion object {

        /** A size with both dimensions undefined. */
        @JvmField public val ORIGINAL: Size2 = Size2(
            width = Dimension.Undefined,
            height = Dimension.Undefined,
        )
    }
}
