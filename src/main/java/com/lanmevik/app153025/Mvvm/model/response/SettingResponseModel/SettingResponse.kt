/*
 * One setting as an id, with a value and options of any type.
 */
package com.lanmevik.app153025.Mvvm.model.response.SettingResponseModel

class SettingResponse(var id: String? = null, var value: Any? = null, var options: Any? = null)
