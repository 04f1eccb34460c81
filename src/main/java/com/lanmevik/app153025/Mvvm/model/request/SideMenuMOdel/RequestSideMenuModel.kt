/*
 * Has no fields or members, so an instance carries no data.
 */
package com.lanmevik.app153025.Mvvm.model.request.SideMenuMOdel

class RequestSideMenuModel
