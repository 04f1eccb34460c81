/*
 * Callback passing a clientId string and an untyped, non-null clientSecert value.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface MultiSiteSelect {
    fun selectSite(clientId : String, clientSecert: Any)
}
