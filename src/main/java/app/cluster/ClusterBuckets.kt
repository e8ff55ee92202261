package app.cluster

/**
 * The cluster sizes a cluster icon is drawn for, ascending: a cluster smaller than the first shows
 * its count, a bigger one the largest bucket below it ("20+").
 */
object ClusterBuckets {
    private val BUCKETS = intArrayOf(10, 20, 50, 100, 200, 500, 1000)

    fun buckets(): IntArray = BUCKETS
}
