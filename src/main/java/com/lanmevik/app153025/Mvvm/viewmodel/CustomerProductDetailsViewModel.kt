/*
 * Loads a product's details and its list of variation attributes through two independent requests,
 * and publishes each result to its own LiveData on the main thread. Both results are also stored
 * as JSON in shared preferences, under "_productDetailsData" and "_productAttributeData", each
 * overwriting the previous entry. The two public methods only forward to private fetchers and may
 * be called in either order, since neither reads the other's data.
 */
package com.lanmevik.app153025.Mvvm.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.lanmevik.app153025.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CustomerProductDetailsViewModel : ViewModel() {
    /**
     * Holds the details of the product requested last, and is updated only after its JSON has been
     * cached.
     */
    val _relatedProductDetailsResponseViewModel = MutableLiveData<ProductResonseModel>()

    val _attributesResponseViewModel = MutableLiveData<List<ProductResonseModel>>()
    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    val loading = MutableLiveData<Boolean>()

    val apiStatus = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()

    fun _productDetailsLoadData (_relatedProductId: String) {
        fetchProductDetailsData(_relatedProductId)
    }
    fun _productVariationListDetailsLoadData (_relatedProductId: String) {
        fetchProductVariationList(_relatedProductId)
    }

    private fun fetchProductDetailsData( _relatedProductId: String) {
        loading.value = true
        // The request runs on a new thread and is observed on the main thread, so LiveData can be
        // set in the callbacks.
        disposable.addAll(spellService.getCustomerProductDetailsData( _relatedProductId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ProductResonseModel>() {
                override fun onSuccess(value: ProductResonseModel) {
                    try {
                        loading.value = true
                        // Caching comes before publishing here. If serialization or storing
                        // throws, the inner catch logs it and the LiveData is not updated; the
                        // outer catch only sees exceptions from setting loading.
                        try {
                            val gson = Gson()
                            val jsonText = gson.toJson(value)
                            NewSharedPreference.getInstance().putString("_productDetailsData",jsonText )
                            _relatedProductDetailsResponseViewModel.value = value

                        }catch (e:java.lang.Exception){
                            Log.e("checkProduct1", e.toString())
                        }

                    } catch (e: java.lang.Exception) {
                        Log.e("checkProduct2", e.toString())
                    }
                }

                override fun onError(e: Throwable) {
                    loading.value = false
                    Log.e("checkProduct3", e.toString())
                }
            }))
    }

    private fun fetchProductVariationList(menuValue: String) {

            loading.value = true
            disposable.addAll(spellService.getAttributesProductList(menuValue)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<ProductResonseModel>>() {
                    override fun onSuccess(value: List<ProductResonseModel>) {
                        try {
                            loading.value = true
                            // Unlike the details request, the list is published before it is
                            // cached, so a caching failure still leaves observers with the data.
                            _attributesResponseViewModel.value = value
                            val gson = Gson()
                            val jsonText = gson.toJson(value)
                            NewSharedPreference.getInstance()
                                .putString("_productAttributeData", jsonText)
                        } catch (e: java.lang.Exception) {
                            Log.e("checkss23", e.toString())
                        }

                    }


                    // A failed attribute request is not logged; only loading is lowered.
                    override fun onError(e: Throwable) {
                        loading.value = false
                    }
                }))
    }
}
