package viewsize

/**
 * Whether this size equals [Size2.ORIGINAL], i.e. both of its dimensions are undefined.
 */
public inline val Size2.isOriginal: Boolean
    get() = this == Size2.ORIGINAL

/** This many pixels as a [Dimension]; the count must be positive. */
public fun Int.toPixels(): Dimension = Dimension.Pixels(this)
