package viewsize

/** Gives the size an image request is loaded at. */
fun interface SizeResolver {

    suspend fun size(): Size2
}
