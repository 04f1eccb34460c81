package com.lanmevik.app153025.Mvvm.model.response.CustomCheckout

class CustomerCheckoutFields
