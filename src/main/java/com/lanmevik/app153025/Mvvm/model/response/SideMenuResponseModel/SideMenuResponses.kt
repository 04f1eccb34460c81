package com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel

class CustomerSideMenuRespnse(var title: String? = null, var children: List<Childrensss>? = null) {
    class Childrensss(
        var title: String? = null, var type: String? = null, var url: String? = null, var objects: String? = null,
        var object_id: String? = null, var post_content: String? = null, var post_date: String? = null
    )
}

class CustomerSideMenuCategoryRespnse(var term_id: Int? = null, var name: String? = null)

class CustomerSideMenuIncludeRespnse(var id: Int? = null, var title: String? = null)
