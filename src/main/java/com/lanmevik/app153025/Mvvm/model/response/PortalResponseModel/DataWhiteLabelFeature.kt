/*
 * An empty class with no fields, members or constructor arguments.
 */
package com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel

class DataWhiteLabelFeature
