/*
 * Fetches blog lists, taxonomy lists, related posts and blog data from AmsServices and exposes the
 * results as LiveData. Each public fetch passes its string value to a private method. That method
 * subscribes to a Single on a new thread, observes it on the main thread and adds the subscription
 * to one shared CompositeDisposable. The blog list, scroll and related requests all write into
 * blogListResponseModel, while taxonomy results have their own LiveData. All requests share one
 * loading flag, so overlapping requests can clear it for each other.
 */
package com.lanmevik.app153025.Mvvm.views.activity.BlogList

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.lanmevik.app153025.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.lanmevik.app153025.Mvvm.services.AmsServices
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.io.IOException

class BlogListViewModel : ViewModel() {

    /**
     * Filled by the list, scroll and related requests, and by parsed HTTP error bodies. The answer
     * that arrives last replaces the value.
     */
    val blogListResponseModel = MutableLiveData<List<BlogListResponseModel>>()
    val taxonomyResponseModel = MutableLiveData<List<BlogListResponseModel>>()
    private val disposable = CompositeDisposable()
    private val spellService = AmsServices()
    val loading = MutableLiveData<Boolean>()
    /**
     * Set to true when a list or scroll request fails. Nothing in this class resets it.
     */
    val defaultLoadError = MutableLiveData<Boolean>()

    fun fetchTaxonomyList(value_: String) {
        FetchTaxonomyList(value_)
    }

    fun fetchBlogList(value_: String) {
        FetchBlogList(value_)
    }

    fun fetchBlogListScroll(value_: String) {
        FetchBlogListScroll(value_)
    }

    fun fetchRelatedBlogList(value_: String) {
        RelatedBlogList(value_)
    }

    fun fetchBlogData(value_: String) {
        FetchBlogData(value_)
    }

    /**
     * The result is only logged. No LiveData receives it, and neither callback touches loading.
     */
    private fun FetchBlogData(value: String) {
        loading.value = true
        disposable.addAll(spellService.getBlogData(value).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .
            subscribeWith(object : DisposableSingleObserver<List<BlogListResponseModel>>() {
                override fun onSuccess(t: List<BlogListResponseModel>) {
                    Log.e("BlogApi", "hit")
                }

                override fun onError(e: Throwable) {
                    Log.e("BlogApi", "fail")
                }
            })
        )
    }

    private fun FetchTaxonomyList(value: String) {
        // Each list request sets loading to true; its answer, data or error, sets it to false.
        loading.value = true
        disposable.addAll(spellService.getTaxonomyList(value).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .
            subscribeWith(object : DisposableSingleObserver<List<BlogListResponseModel>>() {
                override fun onSuccess(t: List<BlogListResponseModel>) {
                    try {
                        loading.value = false
                        taxonomyResponseModel.value = t
                        // For an empty list, index 0 throws. The catch below logs it, and by then
                        // the empty list has already been published.
                        Log.e("TaxonomyResponse", taxonomyResponseModel.value!![0].slug.toString());
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        Log.e("TaxonomyResponse1", ex.toString())
                    }
                }

                // No error flag is set here, and taxonomyResponseModel keeps its previous value.
                override fun onError(e: Throwable) {
                    loading.value = false
                    Log.e("TaxonomyResponseError", e.toString())
                }

            })
        )
    }

    private fun FetchBlogList(value: String) {
        loading.value = true
        disposable.addAll(spellService.getBlogList(value).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .
            subscribeWith(object : DisposableSingleObserver<List<BlogListResponseModel>>() {
                override fun onSuccess(t: List<BlogListResponseModel>) {
                    try {
                        // The load status "1" is written before loading and the list are updated.
                        // If this put throws, the catch only logs, and loading stays true.
                        NewSharedPreference.getInstance().putString(
                            Constants.isLoadStatus(),"1"
                        )
                        loading.value = false
                        blogListResponseModel.value = t
                        Log.e("BlogListApi", "hit")
                    } catch (ex: Exception) {
                        Log.e("BlogListApi", ex.toString())
                    }
                }

                override fun onError(e: Throwable) {
                    try {
                        Log.e("String", e.toString())
                        // Only an HTTP error carries a response body to parse. Other failures,
                        // such as network errors, go straight to the flags below.
                        if (e is HttpException) {
                            val body: ResponseBody? = e.response()?.errorBody()
                            val gson = Gson()
                            // The error body is parsed with the same model type used for list
                            // items, so an error payload with a message field becomes one model
                            // whose message is logged.
                            val adapter: TypeAdapter<BlogListResponseModel> =
                                gson.getAdapter(BlogListResponseModel::class.java)
                            try {
                                // body.string() reads the whole error body, which can be read only
                                // once.
                                val response: BlogListResponseModel =
                                    adapter.fromJson(body?.string())
                                Log.d("test", " code = " + response.message)
                                // The parsed error is wrapped as a one-element list in the same
                                // LiveData used for successes. Observers need defaultLoadError to
                                // tell it apart from real data.
                                blogListResponseModel.value = listOf(response)
                            } catch (e1: IOException) {
                                Log.d("test", " Error in parsing")
                            }
                        }
                        // Any error, HTTP or not, ends the loading and raises the error flag.
                        loading.value = false
                        defaultLoadError.value = true
                    } catch (e: Exception) {

                    }
                }

            })
        )
    }

    /**
     * This fetch uses the same getBlogList call and the same success and error handling as
     * FetchBlogList. The new page replaces the list rather than extending it, so any joining of
     * pages has to happen in the observer.
     */
    private fun FetchBlogListScroll(value: String) {
        loading.value = true
        disposable.addAll(spellService.getBlogList(value).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .
            subscribeWith(object : DisposableSingleObserver<List<BlogListResponseModel>>() {
                override fun onSuccess(t: List<BlogListResponseModel>) {
                    try {
                        NewSharedPreference.getInstance().putString(
                            Constants.isLoadStatus(),"1"
                        )
                        loading.value = false
                        blogListResponseModel.value = t
                        Log.e("BlogListApi", "hit")
                    } catch (ex: Exception) {
                        Log.e("BlogListApi", ex.toString())

                    }
                }

                override fun onError(e: Throwable) {
                    try {
                        Log.e("String", e.toString())
                        if (e is HttpException) {
                            val body: ResponseBody? = e.response()?.errorBody()
                            val gson = Gson()
                            val adapter: TypeAdapter<BlogListResponseModel> =
                                gson.getAdapter(BlogListResponseModel::class.java)
                            try {
                                val response: BlogListResponseModel =
                                    adapter.fromJson(body?.string())
                                Log.d("test", " code = " + response.message)
                                blogListResponseModel.value = listOf(response)
                            } catch (e1: IOException) {
                                Log.d("test", " Error in parsing")
                            }
                        }
                        loading.value = false
                        defaultLoadError.value = true

                    } catch (e: Exception) {
                    }
                }
            })
        )
    }

    /**
     * This fetch loads related posts into blogListResponseModel, so it overwrites any list loaded
     * by the other fetches. Unlike those, it stores no load status.
     */
    private fun RelatedBlogList(value: String) {
        loading.value = true
        disposable.addAll(spellService.getRelatedBlogList(value).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .
            subscribeWith(object : DisposableSingleObserver<List<BlogListResponseModel>>() {
                override fun onSuccess(t: List<BlogListResponseModel>) {
                    try {
                        loading.value = false
                        blogListResponseModel.value = t
                        Log.e("RelatedBlogApi", "hit")
                    } catch (ex: Exception) {
                        Log.e("RelatedBlogApi", ex.toString())
                    }
                }

                // On failure only loading is cleared. The list keeps its previous value, and
                // defaultLoadError is left unchanged.
                override fun onError(e: Throwable) {
                    loading.value = false
                    Log.e("RelatedBlogApi", e.toString())
                }

            })
        )
    }
}
