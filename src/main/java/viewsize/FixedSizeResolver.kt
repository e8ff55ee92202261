package viewsize

/** A [SizeResolver] that always returns a fixed size. */
class FixedSizeResolver(private val size: Size2) : SizeResolver {

    override suspend fun size() = size

    /**
     * Resolvers with equal sizes compare equal and hash alike.
     */
    override fun equals(other: Any?) = this === other || (other is FixedSizeResolver && size == other.size)

    override fun hashCode() = size.hashCode()
}
