/*
 * Callback handing implementers a name string and a termId string together.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface MenuClickICategoryInterface {
    fun menuClickCategoryInclude(name : String, termId : String)
}
