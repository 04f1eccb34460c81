package com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel

class CustomerSideMenuRespnse(var title: String? = null, var children: List<Childrensss>? = null) {
    class Childrensss(
        var title: String = "", var type: String = "", var url: String = "", var objects: String = "",
        var object_id: String = "", var post_content: String = "", var post_date: String = ""
    )
}

class CustomerSideMenuCategoryRespnse(var term_id: Int? = null, var name: String? = null)

class CustomerSideMenuIncludeRespnse(var id: Int? = null, var title: String? = null)
