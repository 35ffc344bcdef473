/*
 * Holds app-wide ad state and helpers: it fetches Firebase Remote Config, copies its booleans and
 * numbers into the placement switches here and into AdFlags, and binds loaded NativeAd objects
 * into inflated layouts. fetchConfig starts a fetch and registers, once per process, a listener
 * that refetches and reapplies the same flags on each live config update, so the switch values can
 * change while the app runs. loadAdIntoFrame inflates a large or small layout, fills it through
 * bindLargeAd or bindNativeAd, and swaps it into a caller's frame. showToast and logAnalyticsEvent
 * go through the application context and drop any error.
 */
package ads

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import app.binding.NativeAdLargeBinding
import app.binding.NativeAdSmallBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.dratara.navigation.map.route.finder.app.game_constant.MyApp
import flags.AdFlags
import androidx.core.content.ContextCompat
import app.util.AppUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import app.util.PreferenceStore
import androidx.viewbinding.ViewBinding
import com.google.android.gms.tasks.Task
import app.ads.AdEntry
import app.ads.AdSize

object AdManager {
    var interstitialShowing = false
    /**
     * Only this object can replace the list reference, but the ArrayList itself is mutable, so
     * callers can still add or remove ads through it.
     */
    var nativeAds = ArrayList<NativeAd>()
        private set
    var pendingAds = ArrayList<AdEntry>()
        private set
    /**
     * The initial 14 stays in effect until a successful fetch overwrites it with
     * INTER_LOADING_TIME.
     */
    var interstitialTimeoutSeconds = 14L
        private set
    var adShowing = false
    /**
     * Every placement switch starts as true, so each placement counts as enabled until a
     * successful fetch turns it off.
     */
    var mainInterEnabled = true
        private set
    var trafficInterEnabled = true
        private set
    var voiceInterEnabled = true
        private set
    var shareLocationInterEnabled = true
        private set
    var languagesNativeEnabled = true
        private set
    var nearNativeEnabled = true
        private set
    var compassNativeEnabled = true
        private set
    var weatherNativeEnabled = true
        private set
    var clockNativeEnabled = true
        private set
    var locationNativeEnabled = true
        private set
    var countryNativeEnabled = true
        private set
    var homeNativeEnabled = true
        private set
    var settingsNativeEnabled = true
        private set
    var routeNativeEnabled = true
        private set
    var exitNativeEnabled = true
        private set
    var streetNativeEnabled = true
        private set
    /**
     * Set after the first registration so later fetchConfig calls do not attach another update
     * listener to the shared config instance.
     */
    private var updateListenerAdded = false

    /**
     * Copies each key into its switch in one pass. For a key missing from both fetched values and
     * defaults, getBoolean gives false and getLong gives 0, replacing the initial true and 14
     * values.
     */
    private fun loadRemoteFlags(remoteConfig: FirebaseRemoteConfig) {
        AdFlags.appOpenEnabled = remoteConfig.getBoolean("OPEN_AD_ENABLE")
        mainInterEnabled = remoteConfig.getBoolean("IS_MAIN_INTER_ENABLE")
        streetNativeEnabled = remoteConfig.getBoolean("STREET_NATIVE_ENABLE")
        exitNativeEnabled = remoteConfig.getBoolean("EXIT_NATIVE_ENABLE")
        routeNativeEnabled = remoteConfig.getBoolean("ROUTE_NATIVE_ENABLE")
        settingsNativeEnabled = remoteConfig.getBoolean("SETTINGS_NATIVE_ENABLE")
        homeNativeEnabled = remoteConfig.getBoolean("HOME_NATIVE_ENABLE")
        countryNativeEnabled = remoteConfig.getBoolean("COUNTRY_NATIVE_ENABLE")
        locationNativeEnabled = remoteConfig.getBoolean("LOCATION_NATIVE_ENABLE")
        clockNativeEnabled = remoteConfig.getBoolean("CLOCK_NATIVE_ENABLE")
        weatherNativeEnabled = remoteConfig.getBoolean("WEATHER_NATIVE_ENABLE")
        compassNativeEnabled = remoteConfig.getBoolean("COMPASS_NATIVE_ENABLE")
        nearNativeEnabled = remoteConfig.getBoolean("NEAR_NATIVE_ENABLE")
        languagesNativeEnabled = remoteConfig.getBoolean("LANGUAGES_NATIVE_ENABLE")
        shareLocationInterEnabled = remoteConfig.getBoolean("SHARE_LOCATION_INTER_ENABLE")
        trafficInterEnabled = remoteConfig.getBoolean("TRAFFIC_INTER_ENABLE")
        voiceInterEnabled = remoteConfig.getBoolean("VOICE_INTER_ENABLE")
        AdFlags.showLoadingDialog = remoteConfig.getBoolean("INTER_LOADING_ENABLE")
        interstitialTimeoutSeconds = remoteConfig.getLong("INTER_LOADING_TIME")
        AdFlags.splashTimeoutSeconds = remoteConfig.getLong("SPLASH_TIME")
    }

    /**
     * Reacts to live config pushes by fetching and activating again, then reapplying the flags
     * only if that fetch succeeds; errors from the update stream are ignored.
     */
    class RemoteConfigListener(private val settings: FirebaseRemoteConfig) : ConfigUpdateListener {
        override fun onError(error: FirebaseRemoteConfigException) {}

        override fun onUpdate(configUpdate: ConfigUpdate) {
            this.settings.fetchAndActivate().addOnCompleteListener { result ->
                if (result.isSuccessful()) {
                    // Reads from the default instance, the same one fetchConfig passes in as
                    // settings, since both come from getInstance().
                    loadRemoteFlags(FirebaseRemoteConfig.getInstance())
                }
            }
        }
    }

    /**
     * The callback may be null. onDone is reached on completion, cancellation, failure, or an
     * exception during setup. A Task's complete listener also fires on failure and cancel, so it
     * calls onDone only for a successful fetch and onDone runs once per fetch.
     */
    fun fetchConfig(callback: LoadCallback?) {
        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // setDefaultsAsync returns a Task that is not awaited here before the fetch starts.
            remoteConfig.setDefaultsAsync(ThemeRes.themeA)

            // The outcome is split across three listeners: completion goes through
            // onConfigFetched, while cancel and failure call onDone directly.
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { result -> onConfigFetched(remoteConfig, callback, result) }
                .addOnCanceledListener {
                    if (callback != null) {
                        callback.onDone()
                    }
                }
                .addOnFailureListener { error -> onFetchError(callback, error) }

            // The update listener is registered once on the shared config instance.
            if (!updateListenerAdded) {
                remoteConfig.addOnConfigUpdateListener(RemoteConfigListener(remoteConfig))
                updateListenerAdded = true
            }
        } catch (e: Exception) {
            if (callback != null) {
                callback.onDone()
            }
        }
    }

    /**
     * The error value is ignored; this only signals completion to the caller.
     */
    private fun onFetchError(callback: LoadCallback?, error: Exception) {
        callback?.onDone()
    }

    private fun onConfigFetched(
        remoteConfig: FirebaseRemoteConfig,
        callback: LoadCallback?,
        result: Task<Boolean>
    ) {
        // A throw while reading flags is swallowed so the callback below still runs; switches
        // assigned before the throw keep their new values.
        try {
            if (result.isSuccessful()) {
                loadRemoteFlags(remoteConfig)
            }
        } catch (e: Exception) {
        }
        if (callback != null && result.isSuccessful()) {
            callback.onDone()
        }
    }


    /**
     * Adds image cropping to the media view and then delegates the shared fields to bindNativeAd.
     * The layout must contain native_ad_view and ad_media, or the !! throws.
     */
    fun bindLargeAd(nativeAd: NativeAd, bind: ViewBinding) {
        val adview = bind.root.findViewById<NativeAdView>(R.id.native_ad_view)!!

        adview.mediaView = bind.root.findViewById<MediaView>(R.id.ad_media)
        adview.mediaView!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                try {
                    // Image children that the media view adds later fill its area with
                    // CENTER_CROP, cropping instead of leaving empty bands.
                    if (child is ImageView) {
                        child.adjustViewBounds = true
                        child.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                } catch (e: Exception) {
                }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })

        bindNativeAd(nativeAd,bind)
    }

    /**
     * Registers the asset views on the NativeAdView, fills them from the ad, and hides the body,
     * button or icon card when the ad lacks that asset. setNativeAd runs last, after every asset
     * view has been assigned and filled.
     */
    fun bindNativeAd(nativeAd: NativeAd, bind: ViewBinding) {
        val adview = bind.root.findViewById<NativeAdView>(R.id.native_ad_view)!!
        adview.headlineView = bind.root.findViewById(R.id.ad_headline)
        adview.bodyView = bind.root.findViewById(R.id.ad_body)
        adview.callToActionView = bind.root.findViewById<MaterialButton>(R.id.ad_call_to_action)

        val pref = PreferenceStore(bind.root.context)
        // The call-to-action tint comes from the palette index saved under "ColorPos", defaulting
        // to 0. An index outside getColorList() throws.
        adview.callToActionView!!.setBackgroundTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    bind.root.context,
                    AppUtils.getColorList()[pref.getInt("ColorPos", 0)].color
                )
            )
        )

        adview.iconView = bind.root.findViewById(R.id.ad_app_icon)

        (adview.headlineView as MaterialTextView?)!!.setText(nativeAd.headline)
        // For example, an ad with no body but with a call to action shows the headline and button
        // while the body view is GONE.
        if (nativeAd.body == null) {
            if (adview.bodyView != null) adview.bodyView!!.visibility = View.GONE
        } else {
            if (adview.bodyView != null) adview.bodyView!!.visibility = View.VISIBLE
            (adview.bodyView as TextView?)!!.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            if (adview.callToActionView != null) adview.callToActionView!!.visibility =
                View.GONE
        } else {
            if (adview.callToActionView != null) adview.callToActionView!!.visibility =
                View.VISIBLE
            (adview.callToActionView as MaterialButton?)!!.text = nativeAd.callToAction
        }
        // The icon card is found by id rather than registered with the NativeAdView, and is
        // skipped when the layout does not contain it.
        if (nativeAd.icon == null) {
            var card = adview.findViewById<MaterialCardView>(R.id.ad_icon_card)
            if (card != null) {
                card.visibility = View.GONE
            }
        } else {
            (adview.iconView as AppCompatImageView?)!!.setImageDrawable(nativeAd.icon!!.getDrawable())
            var card = adview.findViewById<MaterialCardView>(R.id.ad_icon_card)
            if (card != null) {
                card.visibility = View.VISIBLE
            }
        }
        adview.setNativeAd(nativeAd)
    }

    /**
     * Uses the application context, so no Activity is needed; it does nothing when that context is
     * null and swallows any error.
     */
    fun showToast(msg: String) {
        try {
            val mContext = MyApp.getAppContext()
            if (mContext != null) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Spaces become underscores before logging, so "Home Click" is logged as "Home_Click". trim
     * runs after the replace, so " Home " is logged as "_Home_" with its edge underscores kept.
     */
    fun logAnalyticsEvent(text: String) {
        var result = text
        try {
            if (result.contains(" ")) {
                result = result.replace(" ", "_")
            }

            val context = MyApp.getAppContext()
            if (context != null) {
                // The event carries an empty Bundle, so only its name is recorded.
                FirebaseAnalytics.getInstance(context)
                    .logEvent(result.trim().toString(), Bundle())
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Inflates a fresh binding on each call, binds the ad, makes the frame visible and replaces
     * whatever the frame held. useLargeAd picks both the layout and the binder.
     */
    fun loadAdIntoFrame(
        context: android.content.Context,
        adFrame: android.widget.LinearLayout,
        nativeAd: NativeAd,
        useLargeAd: Boolean,
        adType: AdSize
    ) {
        if (useLargeAd) {
            val binding = when (adType) {
                AdSize.LARGE_BOTTOM_CTA -> NativeAdLargeBinding.inflate(LayoutInflater.from(context))
                else -> NativeAdLargeBinding.inflate(LayoutInflater.from(context))
            }
            // Reset existing parent before re-adding
            try {
                (binding.root.parent as? ViewGroup)?.removeAllViews()
            } catch (_: Exception) {}
            // Only the large layout goes through bindLargeAd, which adds the media cropping before
            // the shared binding.
            bindLargeAd(nativeAd, binding)
            adFrame.visibility = View.VISIBLE
            try {
                // Clearing the frame first leaves only the new ad view in it, so repeated calls do
                // not stack ads.
                adFrame.removeAllViews()
            } catch (_: Exception) {}
            adFrame.addView(binding.root)
        } else {
            val binding = when (adType) {
                AdSize.SMALL_BOTTOM_CTA -> NativeAdSmallBinding.inflate(LayoutInflater.from(context))
                else -> NativeAdSmallBinding.inflate(LayoutInflater.from(context))
            }
            // Reset existing parent before re-adding
            try {
                (binding.root.parent as? ViewGroup)?.removeAllViews()
            } catch (_: Exception) {}
            // The small layout is bound without the media-view setup, so it needs no ad_media
            // view.
            bindNativeAd(nativeAd, binding)
            adFrame.visibility = View.VISIBLE
            try {
                adFrame.removeAllViews()
            } catch (_: Exception) {}
            adFrame.addView(binding.root)
        }
    }
}
