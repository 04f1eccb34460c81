/*
 * Shows portal apps in a paged three-column grid with a keyword search, and makes a chosen app's
 * store the current one. At start the list view model is asked for a check response; code 200
 * loads the first grid page, scrolling loads further pages of 20, and a search loads up to 80
 * results into a second list. An app pick through _portalAppListClickListner, or the skip link,
 * saves a client id and secret, clears the old store's session and loads store data. That data
 * goes through saveSelectedStore and then checkLoginPrefrence, which picks the next screen. The
 * fields _isHit, _page, _limit, first and stringValue are shared by all the observers and decide
 * whether a response is appended and which list is visible.
 */
package com.lanmevik.app153025.Mvvm.views.activity.PortalActivity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanmevik.app153025.Mvvm.adapter.PortalAppsList.PortalAppListAdapter
import com.lanmevik.app153025.Mvvm.adapter.PortalAppsList.PortalAppSearchListAdapter
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.DataStore
import com.lanmevik.app153025.Mvvm.model.response.PortalResponseModel.PortalAppListResponseModel
import com.lanmevik.app153025.Mvvm.presenter.AppsLoadMore
import com.lanmevik.app153025.Mvvm.presenter.OnLoadMoreListener
import com.lanmevik.app153025.Mvvm.presenter.PortalAppListClick
import com.lanmevik.app153025.Mvvm.utils.Constants
import com.lanmevik.app153025.Mvvm.utils.Constants.AMS_CLIENT_ID
import com.lanmevik.app153025.Mvvm.utils.Constants.AMS_CLIENT_SECRET
import com.lanmevik.app153025.Mvvm.utils.NewConstants.consentCheck
import com.lanmevik.app153025.Mvvm.utils.NewSharedPreference
import com.lanmevik.app153025.Mvvm.utils.Progress
import com.lanmevik.app153025.Mvvm.utils.RecyclerViewLoadMoreScroll
import com.lanmevik.app153025.Mvvm.utils.Utils
import com.lanmevik.app153025.Mvvm.utils.UtilsValidation
import com.lanmevik.app153025.Mvvm.utils.wacApp
import com.lanmevik.app153025.Mvvm.viewmodel.DefaultViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.PortalAppListViewModel
import com.lanmevik.app153025.Mvvm.viewmodel.PortalLogoutViewModel
import com.lanmevik.app153025.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.lanmevik.app153025.Mvvm.views.activity.ConsentForm.NewConsentFormActvity
import com.lanmevik.app153025.Mvvm.views.activity.MainActivity.NewMainActivity
import com.lanmevik.app153025.Mvvm.views.activity.MultiSiteActivity.CustomerMultiSiteActivity
import com.lanmevik.app153025.R
import com.lanmevik.app153025.RoomDatabase.AppDataBase
import com.lanmevik.app153025.Utils.Const
import com.lanmevik.app153025.databinding.NewActivityPortalMyAppsBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * Implements AppsLoadMore and PortalAppListClick itself, so the same instance is handed to both
 * adapters as their load-more and click callbacks.
 */
class Portal_MyApps_Activity : AppCompatActivity(),
    AppsLoadMore, PortalAppListClick {
    /**
     * Which list is active: "1" after a search, and "0" after clearing, the first grid load or
     * paging. It is null before any of these, and the equals checks treat null like "0" because a
     * null receiver never equals "1".
     */
    var stringValue: String? = null
    /**
     * Grid requests, paging and the check request all go through this instance; a search
     * re-fetches it under the same name.
     */
    private lateinit var viewModel: PortalAppListViewModel
    /**
     * Comes from the same provider with the same class as viewModel, so both names hold one
     * instance. Its loading LiveData therefore fires the observers of the grid and of the search
     * list alike.
     */
    private lateinit var viewModelsearch: PortalAppListViewModel
    /**
     * Loads a store's data after an app pick or a skip; read only by the no-argument
     * observeViewModel().
     */
    private lateinit var viewModelDefault: DefaultViewModel
    var portalcategoryListAdapter: PortalAppListAdapter? = null
    var portalcategorySearchListAdapter: PortalAppSearchListAdapter? = null
    /**
     * Both this and _portalAppClick point at this activity once onCreate runs, and they are
     * unwrapped with !! when the adapters are built.
     */
    var loadMore: AppsLoadMore? = null
    var portalappsLists: RecyclerView? = null
    var portalappssearchList: RecyclerView? = null
    var _portalAppClick: PortalAppListClick? = null
    var textviewskip: TextView? = null
    var Logout: LinearLayout? = null
    var createApp: ImageView? = null
    /**
     * Modal progress dialog, made non-cancelable in onCreate, shown while a store loads and hidden
     * by the storeDataModel observer.
     */
    var mprogress: Progress? = null
    /**
     * Set in setRVScrollListener; the grid's success observer calls setLoaded on it after each
     * page.
     */
    lateinit var scrollListener: RecyclerViewLoadMoreScroll
    /**
     * The grid manager from setRVLayoutManager; setRVScrollListener casts it, so it has to exist
     * first.
     */
    lateinit var mLayoutManager: RecyclerView.LayoutManager
    private lateinit var portalmyAppsBinding: NewActivityPortalMyAppsBinding
    private lateinit var logoutViewModel: PortalLogoutViewModel

    /**
     * Page size sent with list requests: 20 for the grid, raised to 80 by a search and set back to
     * 20 by LoadMoreData.
     */
    var _limit: Int? = 20
    /**
     * Gate for appending grid pages. The check response starts the first load only while this is
     * true, and it sets it to false; LoadMoreData also sets it to false before fetching. The grid
     * data observer appends a response only while it is false and then sets it back to true, so
     * one request appends one page.
     */
    var _isHit: Boolean = true
    /**
     * Load counter passed to updateAppList: 1 for the first page, then 2, 3 and so on, because
     * LoadMoreData increments it before each fetch.
     */
    var first: Int = 1
    /**
     * Page asked of the list endpoint. It starts at 1 and only LoadMoreData advances it; for
     * example, the first scroll-triggered load asks for page 2 with limit 20.
     */
    var _page: Int? = 1
    var _pages: Int? = 1


    /**
     * Required by AppsLoadMore and left empty; paging runs through the scroll listener from
     * setRVScrollListener instead.
     */
    override fun _loadmore(value: Int) {

    }




    /**
     * Builds the screen, wires the skip, logout, create, clear and search controls, and starts the
     * check request when online.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        portalmyAppsBinding = DataBindingUtil.setContentView(this, R.layout.new_activity_portal_my_apps)
        mprogress = Progress(this)
        // Back cannot dismiss the progress dialog while a store is loading.
        mprogress!!.setCancelable(false)
        loadMore = this
        _portalAppClick = this


        // Both adapters start with empty lists; rows arrive later through updateAppList.
        val items = ArrayList<PortalAppListResponseModel.Data>()
        portalcategoryListAdapter = PortalAppListAdapter(
            items, this,
            loadMore!!,
            _portalAppClick!!
        )

        val items1 = ArrayList<PortalAppListResponseModel.Data>()
        portalcategorySearchListAdapter = PortalAppSearchListAdapter(
            items1, this,
            loadMore!!,
            _portalAppClick!!
        )



        viewModel = ViewModelProviders.of(this).get(PortalAppListViewModel::class.java)
        viewModelDefault = ViewModelProviders.of(this).get(DefaultViewModel::class.java)
        // ViewModelProviders keys instances by class within this activity's store, so this returns
        // the object already held in viewModel.
        viewModelsearch = ViewModelProviders.of(this).get(PortalAppListViewModel::class.java)
        logoutViewModel = ViewModelProvider(this).get(PortalLogoutViewModel::class.java)

        portalappsLists = findViewById(R.id.portalappsList)
        textviewskip = findViewById(R.id.textviewskip)
        Logout = findViewById(R.id.Logout)
        createApp = findViewById(R.id.createApp)
        portalappssearchList = findViewById(R.id.portalappssearchList)

        // The order matters. The adapter must exist before setRVLayoutManager attaches it, and
        // setRVLayoutManager must run before setRVScrollListener, whose cast of the lateinit
        // mLayoutManager would otherwise throw.
        setRVLayoutManager()
        setRVScrollListener()

        // Skip leaves the portal and uses SplashMvvm's store instead of an app from the list.
        textviewskip!!.setOnClickListener {

            // If SplashMvvm's store is already the saved one, the skip goes straight to the main
            // screen. Otherwise SplashMvvm's credentials are saved and the default store data is
            // loaded first.
            if(NewSharedPreference.getInstance().getString(AMS_CLIENT_ID) == SplashMvvm.AMS_CLIENT_ID) {
                // Marks the portal as skipped; a store load through saveSelectedStore later writes
                // this flag back to false.
                NewSharedPreference.getInstance().putBoolean(Constants.IS_SKIP_PORTAL, true)
                startActivity(Intent(this, NewMainActivity::class.java))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                finish()

            }else{

                findViewById<ProgressBar>(R.id.progressBarportal).visibility =  View.VISIBLE
                NewSharedPreference.getInstance().putString(AMS_CLIENT_SECRET, SplashMvvm.AMS_CLIENT_SECRET)
                NewSharedPreference.getInstance().putString(AMS_CLIENT_ID, SplashMvvm.AMS_CLIENT_ID)
                mprogress!!.show()
                // A short 80 ms buzz confirms the tap, as an app pick does.
                val vibe = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibe.vibrate(80)
                // This is the no-argument overload, which loads store data rather than the app
                // list.
                observeViewModel()
            }


        }

        // The logout button and back both open the same exit dialog.
        Logout!!.setOnClickListener { showDialogLogout() }
        // Shown when the user has no apps yet; it leads to the app builder like the list's entry.
        createApp!!.setOnClickListener { _portalAppListClickListner("", "", "Create New App") }

        // The search box is normally empty at this point, so the first check request asks for page
        // 1 of all apps with limit 20.
        if (UtilsValidation.isOnline(this)) {
            observeCheckViewModel(_limit, _page,findViewById<EditText>(R.id._portalAppsSearch).text.toString())
        }
        else
        {
            // When offline, no check or list request is made here, so the grid stays empty.
            Toast.makeText(this, "No Internet", Toast.LENGTH_LONG).show()
        }

        // Clearing empties the text, which also hides this icon through the watcher, and switches
        // back to the paged grid. The search results stay in their adapter and are only hidden.
        findViewById<ImageView>(R.id.clearSerach).setOnClickListener {
            findViewById<EditText>(R.id._portalAppsSearch).setText("")
            stringValue = "0"
            if("0".equals("1",false))
            {
                portalappsLists!!.visibility = View.GONE
                portalappssearchList!!.visibility = View.VISIBLE
            }
            else
            {
                portalappsLists!!.visibility = View.VISIBLE
                portalappssearchList!!.visibility = View.GONE

            }
        }

        findViewById<EditText>(R.id._portalAppsSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            // The clear icon is visible only while the search box holds text.
            override fun afterTextChanged(arg0: Editable) {
                if (findViewById<EditText>(R.id._portalAppsSearch).text.toString().equals("")) {
                    findViewById<ImageView>(R.id.clearSerach).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.clearSerach).visibility = View.VISIBLE
                }
            }
        })

        // Only the keyboard's search action is handled. Any other action returns false, so the
        // default editor handling runs.
        findViewById<EditText>(R.id._portalAppsSearch).setOnEditorActionListener { v, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                viewModel = ViewModelProviders.of(this).get(PortalAppListViewModel::class.java)
                // A search asks for up to 80 results in one request and has no paging of its own.
                _limit = 80

                if (UtilsValidation.isOnline(this)) {

                    UtilsValidation.hideKeyboard(this)

                    findViewById<ProgressBar>(R.id.progressBarportal).visibility =  View.VISIBLE

                    // This is set before the request, so that when loading turns true the shared
                    // loading observers hide the grid and show the search list.
                    stringValue = "1"
                    observeViewModelSearch(_limit,1,findViewById<EditText>(R.id._portalAppsSearch).text.toString())
                }
                else
                {
                    Toast.makeText(this, "No Internet", Toast.LENGTH_LONG).show()
                }
                handled = true
            }
            handled
        }

    }

    /**
     * Three-column grid for the main list. The span lookup asks the adapter for each position's
     * view type: type 0 items take one column and type 1 items take all three.
     */
    private fun setRVLayoutManager() {
        mLayoutManager = GridLayoutManager(this, 3)

        portalappsLists!!.setLayoutManager(mLayoutManager)

        // Tells RecyclerView that adapter changes don't change the list's own size, so updates
        // need no full relayout of the view.
        portalappsLists!!.setHasFixedSize(true)
        portalappsLists!!.adapter = portalcategoryListAdapter
        (mLayoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                when (portalcategoryListAdapter!!.getItemViewType(position)) {
                    0 -> return 1
                    1 -> return 3
                    else -> return -1
                }

            }
        }

    }

    /**
     * RecyclerViewLoadMoreScroll is built on the grid manager and calls back onLoadMore, which
     * runs LoadMoreData. It is attached only to the main grid, so the search list never pages.
     */
    private fun setRVScrollListener() {
        scrollListener = RecyclerViewLoadMoreScroll((mLayoutManager as GridLayoutManager))

        scrollListener.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                LoadMoreData()
            }

        })

        portalappsLists!!.addOnScrollListener(scrollListener)
    }

    /**
     * Example: after the first page (page 1, first 1), reaching the end sets _isHit to false,
     * bumps first to 2 and fetches page 2 with limit 20. The grid data observer then appends that
     * page and sets _isHit back to true.
     */
    private fun LoadMoreData() {
        if (UtilsValidation.isOnline(this)) {
            // Opens the gate so the grid data observer appends the coming response.
            _isHit = false
            first++
            stringValue = "0"
            // Undoes the 80 a previous search may have set.
            _limit = 20
            // Pages advance one at a time with a fixed limit of 20; a search leaves _page alone.
            _page = _page!! + 1
            // The list observers are already registered; registering them again would replay the
            // last page to the new ones and append it twice.
            viewModel.fetchPortalAppList(_limit!!, _page!!,findViewById<EditText>(R.id._portalAppsSearch).text.toString(),"1")
        }
        else
        {
            Toast.makeText(this, "No Internet", Toast.LENGTH_LONG).show()
        }
    }



    /**
     * Sends the list request with the "2" flag and acts on the response code. Code 200 while
     * _isHit is true starts the first grid load through observeViewModel; code 201 hides the grid,
     * shows the create-app button and toasts the status; other codes do nothing. The parameters
     * shadow the fields of the same names.
     */
    private fun observeCheckViewModel(_limit:Int?,_page:Int?,_portalSearc:String?) {

        viewModel.fetchPortalAppList(_limit!!, _page!!,_portalSearc!!,"2")


        viewModel.portalcheckAppListResponseModel.observe(this, Observer {
        })

        viewModel.defaultLoadError.observe(this, Observer {
            if (it != null) {
                Log.e("printsssss2",it.toString())
            }
        })

        viewModel.loading.observe(this, Observer {
            if (it != null) {

            }
        })


        viewModel.portalcheckAppListResponseModel.observe(this, Observer {
            try {
                if(it.code == 200){

                    // _isHit starts true, so a 200 starts a load only when no page is pending.
                    // Setting it to false below also makes the coming list response get appended.
                    if(_isHit){
                        findViewById<ProgressBar>(R.id.progressBarportal).visibility =  View.VISIBLE

                        stringValue = "0"
                        _isHit = false
                        // Passes this method's parameters, so the first page uses the same limit,
                        // page and search text as the check request.
                        observeViewModel(_limit, _page,findViewById<EditText>(R.id._portalAppsSearch).text.toString())

                    }else{

                        Log.e("string","")
                    }

                }
                else if(it.code == 201){
                    // A 201 means there is no list to show; the create-app button replaces the
                    // grid.
                    findViewById<ProgressBar>(R.id.progressBarportal).visibility =  View.GONE
                    findViewById<RecyclerView>(R.id.portalappsList).visibility = View.GONE
                    createApp!!.visibility = View.VISIBLE
                    Toast.makeText(
                        this,
                        it.status!!.toString(),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
            catch (ex:Exception)
            {
                // Reached on a null response or a null status in the 201 toast. The progress bar
                // is hidden and the error logged.
                findViewById<ProgressBar>(R.id.progressBarportal).visibility =  View.GONE

                Log.e("printsssss5",ex.toString())
            }
        })

    }

    /**
     * Requests a grid page with the "1" flag and registers the grid's observers. One appends data
     * while _isHit is false, one switches visibility while loading, and one, on status "success",
     * hides the progress bar, refreshes the adapter and calls setLoaded. Its only caller is the
     * check observer; later pages reuse these observers through LoadMoreData.
     */
    private  fun observeViewModel(_limit:Int?,_page:Int?,_portalSearc:String?) {

        viewModel.fetchPortalAppList(_limit!!, _page!!,_portalSearc!!,"1")


        viewModel.portalAppListResponseModel.observe(this, Observer {

            if (it != null) {
                try {
                    Log.e("printsssss1",it.toString())
                // Appends only when a page was asked for; the same LiveData also feeds the success
                // observer further down.
                if(_isHit.equals(false)) {
                    portalappsLists!!.visibility = View.VISIBLE
                    // it.data!! throws on a response without data. The empty catch then skips the
                    // append and leaves _isHit false.
                    portalcategoryListAdapter!!.updateAppList(it.data!!, first)
                    // Closes the gate, so no further delivery is appended until LoadMoreData or
                    // the check response opens it again.
                    _isHit = true
                }

                }catch (ex:Exception)
                {

                }

            }
        })

        viewModel.defaultLoadError.observe(this, Observer {
            if (it != null) {
                Log.e("printsssss2",it.toString())
            }
        })

        // viewModel and viewModelsearch are one instance, so this also fires when a search starts.
        // With stringValue "1" it hides the grid, which is how a search replaces the grid on
        // screen.
        viewModel.loading.observe(this, Observer {
            if (it != null) {
                // Only loading true is acted on; the progress bar is hidden by the success
                // observer, not when loading ends.
                if(it) {
                    Log.e("printsssss3",it.toString())
                    try {

                            if(stringValue.equals("1",false))
                            {
                                portalappsLists!!.visibility = View.GONE
                            }
                            else{
                                portalappsLists!!.visibility = View.VISIBLE
                            }

                    }catch (ecx:Exception)
                    {
                        ecx.printStackTrace()
                        Log.e("exception1",ecx.toString())
                    }

                }
            }
        })


        viewModel.portalAppListResponseModel.observe(this, Observer {
            try {
                Log.e("printsssss4",it.toString())
                // Any other non-null status is shown as a toast. A null status fails the equals,
                // throws at the !! below and reaches the catch, which hides the progress bar.
                if(it.status.equals("success")){

                    findViewById<ProgressBar>(R.id.progressBarportal).visibility =  View.GONE
                    // Refreshes the whole grid with the adapter's current rows.
                    portalcategoryListAdapter!!.notifyDataSetChanged()

                    try {
                        // Reports the finished page to the scroll listener from
                        // setRVScrollListener; an exception here is only logged.
                        scrollListener.setLoaded()
                    }catch (ex :Exception)
                    {
                        Log.e("exception",ex.toString())
                        ex.printStackTrace()
                    }

                }
                else {

                    Toast.makeText(
                        this,
                        it.status!!.toString(),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
            catch (ex:Exception)
            {
                // The progress bar is hidden here too, so a failed response does not leave it
                // spinning.
                findViewById<ProgressBar>(R.id.progressBarportal).visibility =  View.GONE

                Log.e("printsssss5",it.toString())
            }
        })

    }


    /**
     * Fetches search results and registers the search list's observers on the shared view model.
     * The data observer hands the results to the search adapter, the loading observer shows the
     * search list while stringValue is "1", and the success observer hides the progress bar and
     * attaches a grid manager and the adapter. The main grid is hidden by the loading observer
     * from observeViewModel, not here.
     */
    private  fun observeViewModelSearch(_limit:Int?,_page:Int?,_portalSearc:String?) {

        viewModelsearch.fetchPortalAppListSearch(_limit!!, _page!!,_portalSearc!!)


        viewModelsearch.portalAppListSearchResponseModel.observe(this, Observer {

            if (it != null) {
                try {

                    findViewById<RecyclerView>(R.id.portalappssearchList).visibility = View.VISIBLE
                    // Passes a fixed 2 where the grid passes first; a missing data field throws
                    // and the empty catch skips the update.
                    portalcategorySearchListAdapter!!.updateAppList(it.data!!,2)

                }catch (ex:Exception)
                {

                }

            }
        })

        viewModelsearch.defaultLoadError.observe(this, Observer {
            if (it != null) {
                it
            }
        })

        // While a grid page loads, stringValue is "0", so this shared loading signal leaves the
        // search list as it is.
        viewModelsearch.loading.observe(this, Observer {
            if (it != null) {
                if (it) {
                    try {
                        // loading is shared with the main list's paging; only a search shows this list.
                        if (stringValue.equals("1", false)) {
                            portalappssearchList!!.visibility = View.VISIBLE
                        }

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        })


        viewModelsearch.portalAppListSearchResponseModel.observe(this, Observer {
            try {
                // As on the grid, only "success" sets up the list; any other non-null status is
                // toasted.
                if(it.status.equals("success")){
                    if (portalappssearchList != null) {


                        findViewById<ProgressBar>(R.id.progressBarportal).visibility =  View.GONE


                        // The linear manager set here is replaced two calls later by a
                        // three-column grid, so results show in three columns.
                        portalappssearchList!!.setLayoutManager(
                            LinearLayoutManager(
                                this,
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                        )
                        portalappssearchList!!.setNestedScrollingEnabled(true)

                        portalappssearchList!!.setLayoutManager(GridLayoutManager(this, 3))
                        // The adapter is attached only here, so the search list has no adapter
                        // until the first successful search.
                        portalappssearchList!!.setAdapter(portalcategorySearchListAdapter)



                    }
                }
                else {

                    Toast.makeText(
                        this,
                        it.status!!.toString(),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
            catch (ex:Exception)
            {
                Log.e("Testaw",ex.toString())
            }
        })

    }

    /**
     * Loads the current store's data through DefaultViewModel. When it arrives without error text,
     * it saves it with saveSelectedStore, hides the progress dialog and routes with
     * checkLoginPrefrence. Both callers show mprogress and write the store's client id and secret
     * before calling this.
     */
    private fun observeViewModel() {

        // The observer from an earlier pick is removed, so a store is saved and opened once.
        viewModelDefault.storeDataModel.removeObservers(this)
        // The load is requested after the old observers are removed and before the new ones are
        // added.
        viewModelDefault.defaultData()


        viewModelDefault.storeDataModel.observe(this, Observer {
        })

        viewModelDefault.defaultLoadError.observe(this, Observer {
            if (it != null) {
                it
            }
        })

        viewModelDefault.loading.observe(this, Observer {
            if (it != null) {
                it
            }
        })


        viewModelDefault.storeDataModel.observe(this, Observer {
            // Starts empty, so a response whose error can't be read counts as a loaded store.
            var error = ""

            try {
                error = it.error.toString()
            } catch (e: Exception) {
            }

            try {



                if (error.equals("", false)) {
                    // Must run before checkLoginPrefrence, which reads selectedNewStore and starts
                    // no screen if the store or one of its theme sections is missing.
                    saveSelectedStore(it)
                    mprogress!!.hide()

                    // On success this activity is finished and the next screen starts with a
                    // cleared back stack.
                    checkLoginPrefrence()
                } else {
                    // With an error the user stays on the app list and can pick again.
                    mprogress!!.hide()
                }



            } catch (ex: Exception) {
                // Exceptions thrown by saveSelectedStore end here and are only logged;
                // checkLoginPrefrence catches its own.
                Log.e("Testaw",ex.toString())
            }
        })

    }



    /**
     * Back never leaves directly and super is not called. It opens the exit dialog, whose confirm
     * logs out of the portal.
     */
    override fun onBackPressed() {
        showDialogLogout()
    }


    /**
     * Both buttons share one switch on which: "Yes" reports BUTTON_POSITIVE and logs out, "Cancel"
     * reports BUTTON_NEGATIVE and dismisses. alertDialog is lateinit so the listeners can refer to
     * it before create() assigns it; they only run after show().
     */
    private fun showDialogLogout() {
        lateinit var alertDialog: androidx.appcompat.app.AlertDialog
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setTitle("Exit")
        builder.setMessage("Are you sure you want to exit ?")
        builder.setPositiveButton("Yes", DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {

                    observeLogout()

                }

                DialogInterface.BUTTON_NEGATIVE -> {
                    alertDialog.dismiss()
                }

            }
        })
        builder.setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {

                    observeLogout()

                }

                DialogInterface.BUTTON_NEGATIVE -> {
                    alertDialog.dismiss()
                }

            }
        })
        alertDialog = builder.create()
        alertDialog.show()
    }  //dialog for logout and exit confirmation


    /**
     * Sends the logout request with a body of {"check": ""}. When logoutResponse emits, portal
     * state is cleared no matter what the response holds, because the observer never reads its
     * value.
     */
    fun observeLogout() {
        val t = JsonObject()
        t.addProperty("check", "")

        logoutViewModel.getPortalLogout(t)


        logoutViewModel.logoutResponse.observe(this, Observer {
            try
            {

                // Clears the portal flags, the current store's client id and secret, the skip flag
                // and the portal token.
                NewSharedPreference.getInstance().putBoolean(
                    Constants.IS_PORTAL,
                    false
                )
                NewSharedPreference.getInstance().putBoolean(
                    Constants.IS_PORTAL_SESSION,
                    false
                )
                NewSharedPreference.getInstance().putString(
                    AMS_CLIENT_SECRET, ""
                )
                NewSharedPreference.getInstance().putString(
                    AMS_CLIENT_ID, ""
                )
                NewSharedPreference.getInstance().putBoolean(
                    Constants.IS_SKIP_PORTAL,
                    false
                )
                NewSharedPreference.getInstance().putString(Constants.PORTAL_TOKEN, "")

                // Also drops the store session: cart tables, cached store JSON, tokens and user
                // details.
                logoutdata()
                // Signs out of Google and revokes its access, but only when a Google client was
                // set up.
                if (wacApp.mGoogleSignInClient != null) {
                    wacApp.mGoogleSignInClient!!.signOut()
                    wacApp.mGoogleSignInClient!!.revokeAccess()
                }


                // Runs only when a Facebook token exists. It deletes the app's permissions through
                // the Graph API, and its callback logs out of Facebook and Firebase; without a
                // Facebook token, Firebase sign-out is not called here.
                if (AccessToken.getCurrentAccessToken() != null) {

                    val request = GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null,
                        HttpMethod.DELETE, GraphRequest.Callback { LoginManager.getInstance().logOut();FirebaseAuth.getInstance().signOut() })
                    request.executeAsync()
                }

                // NEW_TASK with CLEAR_TASK replaces the whole back stack with the portal login.
                val intent = Intent(this, Portal_Login_Activity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                finish()

                // finish() only marks the activity to close, so the code after it still runs and
                // the toast is shown.
                Toast.makeText(this, getString(R.string.logout_success), Toast.LENGTH_LONG).show()
                finish()


            }catch (e:Exception)
            {

            }

        })

    }


    /**
     * Deletes two tables through roomDao and recentRoomDao on the io scheduler. Each chain is
     * fire-and-forget: the method may return before either deletion has run, and the results are
     * dropped.
     */
    private fun getDataFromCartTable() {
        val mHandler = Handler()
        val room = this.let { AppDataBase.getAppDatabase(it) }
        Observable.fromCallable { room?.roomDao()?.deleteTableCart() }
            .doOnNext { aBoolean -> }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        Observable.fromCallable { room?.recentRoomDao()?.deleteTableCart() }
            .doOnNext { aBoolean -> }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Called with this activity as the adapters' click callback and by the create-app button. The
     * name "Create New App" opens the app builder in a browser; any other entry needs both a
     * client id (value) and a secret, then becomes the current store.
     */
    override fun _portalAppListClickListner(value: String,_clientScret:String,appName:String) {

        if(appName == "Create New App")
        {
            val url = "https://app.builder.example"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            intent = i
            startActivity(intent)
        }

        else {
            // If either value is empty, a toast is shown and nothing is saved.
            if (value.isNullOrEmpty() || _clientScret.isNullOrEmpty()) {
                Toast.makeText(applicationContext, "ID IS MISSING!!!", Toast.LENGTH_SHORT).show()
            } else {
                // Saves the screen height for later screens; a failure to read it is ignored.
                try {
                    NewSharedPreference.getInstance().putInt(
                        Constants.screenSize,
                        Utils.getScreenHeight(this)
                    )
                } catch (ex: Exception) {

                }
                // Clears the previous store's session before the new id and secret are written.
                // This also empties consentCheck and siteName, so checkLoginPrefrence asks again
                // for consent and site when the new store needs them.
                logoutdata()
                NewSharedPreference.getInstance().putString(AMS_CLIENT_SECRET, _clientScret)
                NewSharedPreference.getInstance().putString(AMS_CLIENT_ID, value)
                // AMS_CLIENT_SECRET_PARENT, AMS_CLIENT_ID_PARENT, multi_continue and the language
                // code and title are emptied for the new store.
                NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_SECRET_PARENT, "")
                NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_ID_PARENT, "")
                NewSharedPreference.getInstance().putString(Constants.multi_continue, "")
                NewSharedPreference.getInstance().putString(Constants.languageCode, "")
                NewSharedPreference.getInstance().putString(Constants.languageTitle, "")

                Log.e("ClientId", NewSharedPreference.getInstance().getString(AMS_CLIENT_ID))

                // The dialog stays up until the storeDataModel observer in observeViewModel()
                // hides it.
                mprogress!!.show()
                val vibe = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibe.vibrate(80)
                observeViewModel()
            }
        }

    }

    /**
     * Resets everything tied to the current store and user: both cart tables (asynchronously),
     * saved searches, cached store, dashboard, menu and settings JSON, the guest flag, tokens,
     * reward and coupon values, names, user id, consent check, site name and "Atributes". The
     * store's client id and secret are left alone; callers set or clear those.
     */
    fun logoutdata()
    {
        getDataFromCartTable()
        NewSharedPreference.getInstance().removeSearchData()
        NewSharedPreference.getInstance().removeBlogSearchData()
        // saveSelectedStore reads this key, so a store has to be cached under it again before the
        // next saveSelectedStore call.
        NewSharedPreference.getInstance().putString("responseDefaultModel", "")
        NewSharedPreference.getInstance().putString("responseDashBoardData", "")
        NewSharedPreference.getInstance().putString("_menuData", "")
        NewSharedPreference.getInstance().putString("_menuCategoryData", "")
        NewSharedPreference.getInstance().putString("_menuIncludeData", "")
        NewSharedPreference.getInstance().putString("responseSettingData", "")
        // With guest cleared, checkLoginPrefrence sends a login-first store to
        // NewCustomerLoginActivity.
        NewSharedPreference.getInstance().putBoolean(Constants.IS_GUEST, false)
        NewSharedPreference.getInstance().putString("refresh_token", "")
        NewSharedPreference.getInstance().putString(Const.ACCESS_TOKEN, "")
        NewSharedPreference.getInstance().putString(Const.REFRESH_TOKEN,"")
        NewSharedPreference.getInstance().putString(Constants.rewardPointsToCalculate,"")
        NewSharedPreference.getInstance().putString(Constants.rewardDiscountAmount,"")
        NewSharedPreference.getInstance().putString(Constants.COUPON_SUM,"")
        NewSharedPreference.getInstance().putString(Constants.name,"")
        NewSharedPreference.getInstance().putString(Constants.lname,"")
        NewSharedPreference.getInstance().putString("user_id","")
        // Any value other than "1" makes checkLoginPrefrence show the consent form again when the
        // store requires it.
        NewSharedPreference.getInstance().putString(consentCheck,"")
        // An empty site name lets checkLoginPrefrence open the multi-site picker for a multi-site
        // store.
        NewSharedPreference.getInstance().putString(Constants.siteName, "")
        NewSharedPreference.getInstance().putString("Atributes","")

    }


}

/**
 * Makes the loaded store (cached JSON under "responseDefaultModel") the selected one and saves
 * the theme values the later screens read. SplashMvvm loads its built-in store the same way.
 */
fun saveSelectedStore(it: DataStore) {
                    // The selected store comes from this cached JSON, while every theme value
                    // below comes from the passed store; the two agree only when the cache holds
                    // the same store.
                    val customerDataOrder = NewSharedPreference.getInstance().getString("responseDefaultModel")
                    var responseDashBoardModel = Gson().fromJson(customerDataOrder, DataStore::class.java)
                    NewSharedPreference.getInstance().setSelectedNewStore(responseDashBoardModel)

                    //set theme params
                    NewSharedPreference.getInstance().putString(
                        "ConsentForm",
                        it.theme!!.subscription_add_ons!!.consent_form_feature!!.status.toString()
                    )

                    NewSharedPreference.getInstance().putString(
                        "ButtonTextColor",
                        it.theme!!.loginsignup_screen!!.login_screen_button_text_color.toString()
                    )

                    NewSharedPreference.getInstance().putString(
                        "ButtonColor",
                        it.theme!!.loginsignup_screen!!.login_screen_button_color.toString()
                    )

                    NewSharedPreference.getInstance().putString(
                        "ConsentFormTitle",
                        it.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_title.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "ConsentFormDescription",
                        it.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_description.toString()
                    )

                    NewSharedPreference.getInstance().putString(
                        "PrimaryColor",
                        it.theme!!.loginsignup_screen!!.login_screen_primary_color!!.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "SecondaryColor",
                        it.theme!!.loginsignup_screen!!.login_screen_secondary_color!!.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "LoginBackGroundColor",
                        it.theme!!.loginsignup_screen!!.login_screen_bg_color!!.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "LoginBackGroundImage",
                        it.theme!!.loginsignup_screen!!.login_screen_bg_image!!.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "LoginScreenBackground",
                        it.aws_directory!!.loginRegister!!.loginBackground!!.background.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "LoginScreenAppId",
                        it.theme!!.loginsignup_screen!!.app_id!!.toString()
                    )

                    NewSharedPreference.getInstance().putString("AwsUrl", it.aws_url!!.toString())
                    NewSharedPreference.getInstance().putString(
                        "UserId",
                        it.theme!!.loginsignup_screen!!.user_id.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "LoginOpacityColor",
                        it.theme!!.loginsignup_screen!!.opacity_color.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "LoginOpacityPercent",
                        it.theme!!.loginsignup_screen!!.opacity_percent.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "AppLogoImage",
                        it.theme!!.loginsignup_screen!!.login_screen_app_logo_image.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "AppLogoText",
                        it.theme!!.loginsignup_screen!!.login_screen_app_logo_text.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "AppLogoTextColor",
                        it.theme!!.loginsignup_screen!!.login_screen_app_logo_text_color.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "AppLogo",
                        it.aws_directory!!.loginRegister!!.loginLogo!!.logo.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "LoginPageDisplay",
                        it.theme!!.app_settings!!.general_settings!!.is_login_first_screen.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "DisPlaySkip",
                        it.theme!!.app_settings!!.general_settings!!.guest_browsing_allowed_bool.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "FaceBookAllowed",
                        it.theme!!.app_settings!!.general_settings!!.social_login_fb_allowed_bool.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "GoogleAllowed",
                        it.theme!!.app_settings!!.general_settings!!.social_login_google_allowed_bool.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "RegistrationAllowed",
                        it.theme!!.app_settings!!.general_settings!!.user_registration_allowed_bool.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "CustomerTermsAndCondition",
                        it.theme!!.app_settings!!.general_settings!!.website_terms_conditions_page_url.toString()
                    )
                    // SignInUpModule and DisableLoginSignUpModule get the same value, as do
                    // DisplayShareOption and AppShareOption.
                    NewSharedPreference.getInstance().putString(
                        "SignInUpModule",
                        it.theme!!.app_settings!!.general_settings!!.disable_login_signup_module.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "DisplayShareOption",
                        it.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "DisplayShareUrl",
                        it.theme!!.app_settings!!.general_settings!!.app_share_url.toString()
                    )


                    NewSharedPreference.getInstance().putString(
                        "HeaderPrimaryColor",
                        it.theme!!.base_style!!.header_primary_color.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "HeaderSecondaryColor",
                        it.theme!!.base_style!!.header_secondary_color.toString()
                    )

                    NewSharedPreference.getInstance().putString(
                        "DisableLoginSignUpModule",
                        it.theme!!.app_settings!!.general_settings!!.disable_login_signup_module.toString()
                    )

                    NewSharedPreference.getInstance().putString(
                        "AppShareOption",
                        it.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "AppBusinessEmail",
                        it.theme!!.app_settings!!.app_business_details!!.business_contact_email.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "AppBusinessCall",
                        it.theme!!.app_settings!!.app_business_details!!.business_contact_phone.toString()
                    )
                    // ServiceType and StoreAuthorization come from the store itself rather than
                    // its theme, and are written without a null check.
                    NewSharedPreference.getInstance().putString(
                        "ServiceType",
                        it.service_type.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "StoreAuthorization",
                        it.store_authorization.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "MenuType",
                        it.theme!!.app_settings!!.menu!!.menu_type.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "CustomMenuCategories",
                        it.theme!!.app_settings!!.menu!!.custom_menu_categories!!.enable!!.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "CustomMenuCategoriesPages",
                        it.theme!!.app_settings!!.menu!!.custom_menu_pages!!.include!!.toString()
                    )

                    NewSharedPreference.getInstance().putString(
                        "CustomMenuBlog",
                        it.theme!!.app_settings!!.menu!!.custom_menu_blogs!!.enable!!.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "CustomMenuCategoriesPagesEnable",
                        it.theme!!.app_settings!!.menu!!.custom_menu_pages!!.enable!!.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "DefaultMenu",
                        it.theme!!.app_settings!!.menu!!.default_menus.toString()
                    )
                    NewSharedPreference.getInstance().putString(
                        "BottomMenuItem",
                        it.theme!!.app_settings!!.app_bottom_menu!!.toString()
                    )

                    // Every completed save ends with the skip flag false, including a skip that
                    // had to load SplashMvvm's store.
                    NewSharedPreference.getInstance().putBoolean(Constants.IS_SKIP_PORTAL, false)
}

/**
 * Routes to the screen that follows a store load: multi-site picker, consent form, customer
 * login or the main screen. Used by Portal_MyApps_Activity and SplashMvvm.
 */
fun Activity.checkLoginPrefrence() {
        // The whole decision runs inside one try. A missing selected store or theme section
        // throws, the stack trace is printed and no screen is started, so the caller stays on
        // screen.
        try {
            var countryCompt = ""


            // networkCountryIso gives a lowercase two-letter code such as "in", which is
            // uppercased to "IN" for the case-sensitive equals against country_iso.
            val countryGet = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var country = countryGet.networkCountryIso
            countryCompt = country.uppercase()

            // Multi-site routing applies only when the store's multi-site feature status is
            // exactly 1.
            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.multisite_support_feature!!.status != null &&
                NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.multisite_support_feature!!.status == 1) {

                // With one connected store or none, the loop is skipped and routing goes straight
                // to the consent and login checks below.
                if (NewSharedPreference.getInstance().selectedNewStore!!.multisite_connected_store.size > 1) {

                    // Example with country IN and connected stores [IN parent, US child]. Index 0
                    // matches both conditions and only logs; index 1 fails them, so routing runs
                    // and the loop stops.
                    for (i in 0..NewSharedPreference.getInstance().selectedNewStore!!.multisite_connected_store.size - 1) {
                        if (NewSharedPreference.getInstance().selectedNewStore!!.multisite_connected_store[i].country_iso.equals(
                                countryCompt
                            ) && NewSharedPreference.getInstance().selectedNewStore!!.multisite_connected_store[i].is_parent == 1
                        ) {
                            Log.e("Multi", "Save cs ck")
                        } else {
                            // No site chosen yet, so the multi-site picker opens, with a bundle
                            // under "extra" whose "value" is "splash".
                            if (NewSharedPreference.getInstance().getString(Constants.siteName) == "") {
                                val intent = Intent(this, CustomerMultiSiteActivity::class.java)
                                val b = Bundle()
                                b.putString("value", "splash")
                                intent.putExtra("extra", b)
                                // NEW_TASK with CLEAR_TASK replaces the back stack, so back from
                                // the next screen does not return here; every start in this
                                // function uses the same flags.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                startActivity(intent)
                                finish()
                            } else {
                                Log.e("Multi", "hit default1")

                                // The same tree repeats in all three paths. Example: with consent
                                // on, form_bool 1 and consentCheck "", NewConsentFormActvity
                                // opens. With consentCheck "1", login-first 1 and IS_GUEST false,
                                // NewCustomerLoginActivity opens. With IS_GUEST true or
                                // login-first off, NewMainActivity opens.
                                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.consent_form_feature!!.status != null &&
                                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.consent_form_feature!!.status == 1
                                        ) {

                                    // The consent form is shown only when its data also has
                                    // form_bool 1.
                                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_bool == 1)
                                    {

                                        // consentCheck "1" means consent was already given;
                                        // logoutdata empties it.
                                        if (NewSharedPreference.getInstance().getString(consentCheck) != "1") {
                                            val intent = Intent(this, NewConsentFormActvity::class.java)
                                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            startActivity(intent)
                                            finish()

                                        } else {
                                            // is_login_first_screen 1 sends a non-guest to the
                                            // customer login; a guest goes to the main screen.
                                            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen == 1) {
                                                if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                                                    val intent = Intent(this, NewCustomerLoginActivity::class.java)
                                                    intent.flags =
                                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                    startActivity(intent)
                                                    finish()
                                                } else {
                                                    val intent = Intent(this, NewMainActivity::class.java)
                                                    intent.flags =
                                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                    startActivity(intent)
                                                    finish()

                                                }
                                            } else {
                                                val intent = Intent(this, NewMainActivity::class.java)
                                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                startActivity(intent)
                                                finish()

                                            }
                                        }

                                    }
                                    else
                                    {
                                        // The consent feature is on but there is no form, so only
                                        // the login-first and guest checks decide.
                                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen == 1) {
                                            if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                                                val intent = Intent(this, NewCustomerLoginActivity::class.java)
                                                intent.flags =
                                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                startActivity(intent)
                                                finish()
                                            } else {
                                                val intent = Intent(this, NewMainActivity::class.java)
                                                intent.flags =
                                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                startActivity(intent)
                                                finish()

                                            }
                                        } else {
                                            val intent = Intent(this, NewMainActivity::class.java)
                                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            startActivity(intent)
                                            finish()

                                        }

                                    }

                                } else {
                                    // The consent feature is off or not 1, so only the login-first
                                    // and guest checks decide.
                                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen == 1) {
                                        if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                                            val intent = Intent(this, NewCustomerLoginActivity::class.java)
                                            intent.flags =
                                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            startActivity(intent)
                                            finish()
                                        } else {
                                            val intent = Intent(this, NewMainActivity::class.java)
                                            intent.flags =
                                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            startActivity(intent)
                                            finish()

                                        }
                                    } else {
                                        val intent = Intent(this, NewMainActivity::class.java)
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        startActivity(intent)
                                        finish()

                                    }

                                }
                            }
                            // The first store that reaches the routing starts the next screen; one start is enough.
                            break
                        }
                    }
                }
                else
                {
                    // One or no connected store, so no site choice is needed even though
                    // multi-site is on.
                    Log.e("Multi", "hit default2")

                    // Same consent check as in the loop, now reached without looking at siteName.
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.consent_form_feature!!.status != null &&
                        NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.consent_form_feature!!.status == 1
                    ) {

                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_bool == 1)
                        {

                            if (NewSharedPreference.getInstance().getString(consentCheck) != "1") {
                                val intent = Intent(this, NewConsentFormActvity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                startActivity(intent)
                                finish()

                            } else {
                                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen == 1) {
                                    if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                                        val intent = Intent(this, NewCustomerLoginActivity::class.java)
                                        intent.flags =
                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        startActivity(intent)
                                        finish()
                                    } else {
                                        val intent = Intent(this, NewMainActivity::class.java)
                                        intent.flags =
                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                        startActivity(intent)
                                        finish()

                                    }
                                } else {
                                    val intent = Intent(this, NewMainActivity::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    startActivity(intent)
                                    finish()

                                }
                            }

                        }
                        else
                        {
                            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen == 1) {
                                if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                                    val intent = Intent(this, NewCustomerLoginActivity::class.java)
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    startActivity(intent)
                                    finish()
                                } else {
                                    val intent = Intent(this, NewMainActivity::class.java)
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    startActivity(intent)
                                    finish()

                                }
                            } else {
                                val intent = Intent(this, NewMainActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                startActivity(intent)
                                finish()

                            }

                        }

                    } else {
                        // Without consent, a login-first store still sends a non-guest to the
                        // customer login.
                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen == 1) {
                            if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                                val intent = Intent(this, NewCustomerLoginActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                startActivity(intent)
                                finish()
                            } else {
                                val intent = Intent(this, NewMainActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                startActivity(intent)
                                finish()

                            }
                        } else {
                            val intent = Intent(this, NewMainActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                            finish()

                        }

                    }
                }

            } else {




                // Multi-site is off or not 1, so routing skips every site check.
                if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.consent_form_feature!!.status != null &&
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.consent_form_feature!!.status == 1
                ) {

                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_bool == 1)
                    {

                        if (NewSharedPreference.getInstance().getString(consentCheck) != "1") {
                            val intent = Intent(this, NewConsentFormActvity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                            finish()

                        } else {
                            if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen == 1) {
                                if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                                    val intent = Intent(this, NewCustomerLoginActivity::class.java)
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    startActivity(intent)
                                    finish()
                                } else {
                                    val intent = Intent(this, NewMainActivity::class.java)
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    startActivity(intent)
                                    finish()

                                }
                            } else {
                                val intent = Intent(this, NewMainActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                startActivity(intent)
                                finish()

                            }
                        }

                    }
                    else
                    {
                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen == 1) {
                            if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                                val intent = Intent(this, NewCustomerLoginActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                startActivity(intent)
                                finish()
                            } else {
                                val intent = Intent(this, NewMainActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                startActivity(intent)
                                finish()

                            }
                        } else {
                            val intent = Intent(this, NewMainActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                            finish()

                        }

                    }

                } else {
                    // Without consent and without multi-site, login-first plus non-guest is the
                    // only way to NewCustomerLoginActivity.
                    if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen == 1) {
                        if (!NewSharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
                            val intent = Intent(this, NewCustomerLoginActivity::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                            finish()
                        } else {
                            val intent = Intent(this, NewMainActivity::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                            finish()

                        }
                    } else {
                        val intent = Intent(this, NewMainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                        finish()

                    }

                }





            }

        } catch (e: Exception) {
            // Any failure in the routing is only printed; no screen starts and the calling
            // activity stays open.
            e.printStackTrace()
        }

    }
