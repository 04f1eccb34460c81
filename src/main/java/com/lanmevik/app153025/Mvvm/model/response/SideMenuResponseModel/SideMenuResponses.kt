package com.lanmevik.app153025.Mvvm.model.response.SideMenuResponseModel

import com.lanmevik.app153025.Mvvm.model.response.CustomerBlogListResponse.Content
import com.lanmevik.app153025.Mvvm.model.response.CustomerBlogListResponse.Title

class CustomerSideMenuRespnse(
    var id: Int? = null, var title: String = "", var type: String = "", var url: String = "", var objects: String = "",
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
    var id: Int? = null, var title: Title? = null, var content: Content? = null, var link: String? = null,
    var slug: String? = null, var date: String? = null
)
