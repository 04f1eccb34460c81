/*
 * Callback delivering three strings to its implementer: clientId, clientScret and appName.
 */
package com.lanmevik.app153025.Mvvm.presenter

interface PortalAppListClick {
    fun _portalAppListClickListner(clientId: String, clientScret: String, appName: String)
}
