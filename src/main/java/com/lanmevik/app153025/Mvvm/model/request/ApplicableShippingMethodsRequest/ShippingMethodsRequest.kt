/*
 * Request body with shipping as a Gson JsonObject, a free-shipping flag and the line items as
 * JsonObjects.
 */
package com.lanmevik.app153025.Mvvm.model.request.ApplicableShippingMethodsRequest

import com.google.gson.JsonObject

class ShippingMethodsRequest(var shipping: JsonObject, var free_shipping: Boolean, var line_items: ArrayList<JsonObject>)
