/*
 * Category tree: the top level holds Childrens, Childrens hold Childrensss, and Childrensss point
 * back to Childrens through childrens, so nesting can go deeper. Childrensss defaults to 0 and an
 * empty name instead of null.
 */
package com.lanmevik.app153025.Mvvm.model.response.CustomerCategoryResponse

class CustomerCategoryResponseModel(
    var term_id: Int? = null,
    var name: String? = null,
    var children: List<Childrens>? = null
) {
    class Childrens(var term_id: Int? = null, var name: String? = null, var children: List<Childrensss>? = null)

    class Childrensss(var term_id: Int = 0, var name: String = "", var childrens: List<Childrens>? = null)
}
