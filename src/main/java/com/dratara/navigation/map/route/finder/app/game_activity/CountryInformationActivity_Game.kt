/*
 * Lists countries in five titled region sections. onCreate sets up the toolbar and its stored
 * colour, loads a native ad, shows a progress dialog and starts a CountryTask. The task's listener
 * hands the loaded list to showCountries, which groups it and attaches a TitleAdapter to the
 * recycler view. The voice button starts speech recognition, and onActivityResult places the best
 * match into the SearchView. onDestroy detaches the task listener, so a late result no longer
 * reaches the activity.
 */
package com.dratara.navigation.map.route.finder.app.game_activity

import android.app.ProgressDialog
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratara.navigation.map.route.finder.app.model.CountryModelGame
import com.dratara.navigation.map.route.finder.app.model.CountryTitleModelGame
import app.util.AppUtils
import app.util.CountryTask
import app.util.PreferenceStore
import ads.AdManager
import ads.ResourceIdsA
import ads.ResourceIdsB
import app.adapter.TitleAdapter
import app.ads.AdSize
import app.ads.NativeAdActivity

class CountryInformationActivity_Game : NativeAdActivity() {
    var adapter: TitleAdapter? = null
    var countryTask: CountryTask? = null
    /**
     * showCountries appends to this list and never clears it, so each call adds five more
     * sections.
     */
    val regionList: ArrayList<CountryTitleModelGame?> = ArrayList<CountryTitleModelGame?>()
    var preference: PreferenceStore? = null
    var progressDialog: ProgressDialog? = null
    var searchView: SearchView? = null
    var toolbar: Toolbar? = null
    var voiceButton: ImageView? = null
    private fun handleVoiceClick(view: View) {
        this.startVoiceSearch()
    }

    override fun goBack(){
        finish()
    }

    /**
     * Both handlers return false, which leaves the SearchView to perform its default action on
     * submit.
     */
    class QueryTextListener() : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            return false
        }

        override fun onQueryTextChange(query: String): Boolean {
            return false
        }
    }

    // Adds one titled section holding the countries of the given region
    fun addRegionSection(list: List<CountryModelGame?>, region: String?) {
        // Matching uses exact string equality. For regions Asia, Europe and Asia, a call with
        // "Asia" builds a two-country section. A null entry throws, and a region outside the five
        // names appears in no section.
        val filteredList = ArrayList<CountryModelGame?>()

        for (country in list) {
            if (country!!.region == region) {
                filteredList.add(country)
            }
        }

        this.regionList.add(CountryTitleModelGame(region, filteredList))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsB.activityCountryInformation)
        preference =
            PreferenceStore(this)
        try {
            toolbar = findViewById<Toolbar>(ResourceIdsA.toolbar)
            setSupportActionBar(toolbar)
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
        } catch (_: Exception) {
        }

        loadNativeAd()

        val colorList = AppUtils.getColorList()
        // The stored "ColorPos" indexes the colour list, so a missing value picks the first
        // colour.
        val colorIndex = preference!!.getInt("ColorPos", 0)
        toolbar!!.setBackgroundColor(ContextCompat.getColor(this, colorList[colorIndex].colorRes));

        searchView = findViewById<SearchView>(ResourceIdsA.searchView)
        voiceButton = findViewById<ImageView>(ResourceIdsA.voiceSearchButton)
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading....")
        // The dialog is shown before the task starts, and only showCountries dismisses it.
        progressDialog!!.show()
        countryTask = CountryTask(this)
        countryTask?.setListener(object : CountryTask.Listener {
            override fun onCountriesLoaded(countryList: List<CountryModelGame?>?) {
                showCountries(countryList!!)
            }
        })
        countryTask?.execute()

        try {
            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchView!!.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            searchView!!.setOnQueryTextListener(QueryTextListener())
        } catch (_: Exception) {
        }
        voiceButton!!.setOnClickListener(){
            handleVoiceClick(it)
        }
    }

    fun showCountries(countryList: List<CountryModelGame?>) {
        // An empty list leaves the dialog open, yet five empty sections are still built.
        if (countryList != null && countryList.isNotEmpty()) {
            progressDialog!!.dismiss()
        }

        // The calls run in this order, and that order sets the order of the sections on screen.
        addRegionSection(countryList, "Asia")
        addRegionSection(countryList, "Africa")
        addRegionSection(countryList, "Americas")
        addRegionSection(countryList, "Europe")
        addRegionSection(countryList, "Oceania")

        val rv = findViewById<RecyclerView>(ResourceIdsA.countryRecyclerView)!!
        adapter = TitleAdapter(regionList, this)
        rv.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        rv.setAdapter(adapter)
    }

    fun loadNativeAd() {
        val isAdEnabled = AdManager.countryNativeEnabled
        val adContainer: View = findViewById<View>(ResourceIdsA.nativeAdContainer)!!
        // The container is cast to LinearLayout, so a container of any other view type throws
        // here.
        loadAd("COUNTRY_NATIVE_KEY", isAdEnabled, adContainer as LinearLayout, false, AdSize.SMALL_BOTTOM_CTA, "Near_By")
    }

    override fun onDestroy() {
        // The listener is cleared before destruction continues, so a task that finishes afterwards
        // cannot call showCountries on a dead activity.
        countryTask?.setListener(null)
        super.onDestroy()
    }

    fun startVoiceSearch() {
        try {
            // Checking for an activity that handles the intent avoids an
            // ActivityNotFoundException. A device without a recognizer gets a toast instead.
            val infos = packageManager.queryIntentActivities(
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0
            )
            if (infos.size != 0) {
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Address")
                // Request code 0 is the value onActivityResult checks for.
                startActivityForResult(intent, 0)
            } else {
                AdManager.showToast(
                    "Speech Recognizer are not supported for this device"
                )
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first, best-ranked match is used. Passing true to setQuery submits it, which
        // triggers the default search action.
        if (resultCode == RESULT_OK && data != null && requestCode == 0) {
            try {
                var result: ArrayList<String?>? =
                    data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (result != null && !result.isEmpty()) {
                    var res = result.get(0)
                    searchView?.setQuery(res, true)
                    searchView?.setIconified(false)
                    searchView?.clearFocus()
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            goBack()
        }
        // Returning true marks every menu selection as handled, including items that are not home.
        return true
    }

    companion object
}
