package com.lanmevik.app153025.Mvvm.model

class CustomerProductRatingResponse
