package ch.valneza.unitysdk.data.model

/** A category of the API's sitemap, with its sub-categories. */
class CategoryItem(
    val id: Long,
    val categoryId: String,
    val fullUrlPath: String,
    val name: String,
    val children: List<CategoryItem>? = null
)

class CategoryListResponse(val sitemap: List<CategoryItem>?)
