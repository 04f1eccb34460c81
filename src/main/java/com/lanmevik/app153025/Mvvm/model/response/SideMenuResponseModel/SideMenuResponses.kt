/*
 * Side menu entries in three shapes: menu items with one level of children, categories by term id
 * and name, and included posts whose title and content are wrapped in Rendered. Menu item strings
 * default to empty, so absent values read as blank text.
 */
package com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel

class CustomerSideMenuRespnse(
    var title: String = "", var type: String = "", var url: String = "", var objects: String = "",
    var object_id: String = "", var post_content: String = "", var post_date: String = "",
    var children: List<Childrensss>? = null
) {
    class Childrensss(
        var title: String = "", var type: String = "", var url: String = "", var objects: String = "",
        var object_id: String = "", var post_content: String = "", var post_date: String = ""
    )
}
class CustomerSideMenuCategoryRespnse(var term_id: Int? = null, var name: String? = null)
class CustomerSideMenuIncludeRespnse(
    var id: Int? = null, var title: Rendered? = null, var link: String? = null, var slug: String? = null,
    var date: String? = null, var content: Rendered? = null
) {
    class Rendered(var rendered: String? = null)
}
