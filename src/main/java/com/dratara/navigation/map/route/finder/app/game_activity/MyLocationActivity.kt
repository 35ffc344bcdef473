/*
 * Shows the device's last known location as a one-line street address and offers copy, share and
 * full-map actions on it. onCreate inflates the view binding first, then starts the icon
 * animation, starts the location lookup, loads the native ad, tints the header and wires the
 * buttons. requestLocation hands off to the fused location client and then to a Geocoder on an IO
 * coroutine. It writes the first address line back into addressText on the UI thread, so the text
 * appears some time after onCreate returns. Copy and share read that same text field, so they do
 * nothing while it is blank.
 */
package com.dratara.navigation.map.route.finder.app.game_activity

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import ads.AdManager
import databinding.MyLocationBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads.AdSize
import app.util.PreferenceStore
import app.util.AppUtils
import java.util.Locale

class MyLocationActivity : MyLocationInjectingActivity() {


    /**
     * Assigned in onCreate before any other method here touches a view, since they all go through
     * it.
     */
    private lateinit var binding: MyLocationBinding
    /**
     * Read by requestLocation, which onCreate calls directly, so it must hold a client by then or
     * the lateinit access throws.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Closes this screen; the back button calls this too.
     */
    override fun goBack() {
        finish()
    }

    private fun startBlinkAnimation() {
        // The arguments are absolute pixel deltas, so the icon slides from its own spot to 50 px
        // right with no vertical movement.
        val slideAnimation = TranslateAnimation(
            0f, 50f,
            0f, 0f
        ).apply {
            // Each leg takes 950 ms, and REVERSE with INFINITE makes the icon slide back and
            // forth, one full cycle being 1900 ms, until the animation is cleared.
            duration = 950
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }

        binding.blinkIcon.startAnimation(slideAnimation)
    }

    /**
     * Any exception here is swallowed, so a failed copy shows no toast and no error.
     */
    private fun copyToClipboard(text: String, context: Context) {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Copy Address", text)
            clipboard.setPrimaryClip(clip)
            AdManager.showToast("Copied to clipboard")
        } catch (_: Exception) {
        }
    }

    private fun requestLocation() {

        // Only proceeds if fine or coarse location is granted. When both are denied it shows a
        // toast and returns without asking for permission, leaving the address empty.
        if (ContextCompat.checkSelfPermission(
                getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(getActivity(), "Permission Required", Toast.LENGTH_SHORT).show()
            return
        }

        // The listener runs on the main thread with the cached fix; the work that follows moves
        // off it.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            val geocoder = Geocoder(getActivity(), Locale.getDefault())
            // The listener-based geocoding API exists only from Android 13 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13+ path: the result arrives in GeocodeListener rather than as a return
                // value, so the view update is posted through runOnUiThread.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // maxResults is 1, so at most one address is requested and only index 0 is
                        // ever used.
                        geocoder.getFromLocation(
                            location!!.latitude,
                            location.longitude,
                            1,
                            object : Geocoder.GeocodeListener {
                                override fun onGeocode(addresses: MutableList<Address>) {
                                    runOnUiThread {

                                        try {
                                            // An empty result list gives null here, leaving the
                                            // text field unchanged.
                                            val address = addresses.getOrNull(0)
                                            address?.let {
                                                binding.addressText.setText(it.getAddressLine(0))
                                            }
                                        } catch (_: Exception) {
                                        }

                                    }
                                }

                                // Geocoding errors are only logged; the address field keeps
                                // whatever it held.
                                override fun onError(errorMessage: String?) {
                                    super.onError(errorMessage)
                                    Log.d("MainActivity", "onError: " + errorMessage)

                                }
                            }
                        )
                    } catch (e: Exception) {
                        // Exceptions from starting the lookup are logged and the field stays
                        // unchanged.
                        Log.d("MainActivity", "fetchLocationInfo: " + e.message)
                    }
                }
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // Pre-13 path uses the blocking call, which is why it runs on
                        // Dispatchers.IO; views are then updated back on the main thread.
                        val addresses = geocoder.getFromLocation(
                            location!!.latitude,
                            location.longitude,
                            1
                        ) as MutableList<Address>
                        runOnUiThread {
                            try {
                                val address = addresses.getOrNull(0)
                                address?.let {
                                    binding.addressText.setText(it.getAddressLine(0))
                                }
                            } catch (_: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                        Log.d("MainActivity", "fetchLocationInfo: " + e.message)
                    }
                }
            }
        }
    }


    private fun loadNativeAd() {
        // Fills binding.nativeAd through the inherited loadAd, gated by
        // AdManager.locationNativeEnabled, with the small bottom-CTA layout and the "MyLocation"
        // tag.
        val isEnable = AdManager.locationNativeEnabled
        loadAd(
            "LOCATION_NATIVE_KEY",
            isEnable,
            binding.nativeAd,
            false,
            AdSize.SMALL_BOTTOM_CTA,
            "MyLocation"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the calls below, because each of them reads binding.
        binding = MyLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        startBlinkAnimation()
        // Asynchronous: the address is written later, after the location and geocoding callbacks
        // finish.
        requestLocation()

        loadNativeAd()

        // The header color is the entry at the saved "ColorPos" index, default 0. The stored index
        // must lie within the list from AppUtils.getColorList().
        val prefs = PreferenceStore(getActivity())
        val colors = AppUtils.getColorList()
        val selectedColor = ContextCompat.getColor(getActivity(), colors[prefs.getInt("ColorPos", 0)].colorRes)
        binding.headerView.setBackgroundColor(selectedColor)

        binding.backButton.setOnClickListener{
            goBack()
        }

        binding.copyButton.setOnClickListener {
            // Trimmed, so whitespace-only text counts as empty and the copy is skipped.
            val address = binding.addressText.text.toString().trim()

            if (address.isNotEmpty()) {
                copyToClipboard(address, getActivity())
            }
        }
        binding.shareButton.setOnClickListener {
            val address = binding.addressText.text.toString().trim()
            if (address.isNotEmpty()) {
                // "Address" becomes EXTRA_SUBJECT for apps that use a subject line.
                shareAddress(address, getActivity(), "Address")
            }
        }
        binding.mapButton.setOnClickListener {
            // No extras are passed; the map screen fetches the location on its own.
            startActivity(Intent(getActivity(), MyLocationMapActivity::class.java))
        }

    }

    /**
     * Wraps the text in an ACTION_SEND chooser titled "Share Via"; if starting it fails, the error
     * is logged and nothing else happens.
     */
    private fun shareAddress(text: String, context: Context, subject: String) {

        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, text)
            }
            context.startActivity(Intent.createChooser(shareIntent, "Share Via"))

        } catch (e: Exception) {
            Log.d("ShareError", "onCreate: " + e.message)
        }

    }

}
