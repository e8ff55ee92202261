package testtags

/** Test tags of category rows and tabs, keyed by the category id. */
object CategoryTestTags {
    fun item(id: Long) = "categoryItem$id"
    fun tab(id: Long) = "categoryTab$id"
    fun mainCategory(id: Long) = "mainCategory$id"
    fun subCategory(id: Long) = "subCategory$id"
}
