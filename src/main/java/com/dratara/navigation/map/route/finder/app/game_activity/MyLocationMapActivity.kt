/*
 * Shows the user's last known location on a Google Map and lets them switch between terrain,
 * hybrid and satellite views. onCreate inflates the binding and calls setupMap, which prepares the
 * marker options and asks the map fragment for the map asynchronously. onMapReady then stores the
 * map, checks location permission and places the marker with the camera at zoom 12. The three type
 * buttons each recolor the selector through updateMapTypeSelection and change mapType. They are
 * guarded by isInitialized because a tap can arrive before the map exists. Accent colors come from
 * the saved "ColorPos" index.
 */
package com.dratara.navigation.map.route.finder.app.game_activity

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import base.MapBaseActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import ads.AdManager
import core.R
import app.binding.MediaItemBinding
import app.util.PreferenceStore
import app.util.AppUtils

class MyLocationMapActivity : MapBaseActivity(), OnMapReadyCallback {

    /**
     * Created in setupMap before getMapAsync, so it already exists when onMapReady sets its
     * position.
     */
    private lateinit var mapMarker: MarkerOptions
    /**
     * Set only in onMapReady; click handlers check isInitialized before using it.
     */
    private lateinit var mMap: GoogleMap
    lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * iconViews and labelViews are parallel: index i in one pairs with index i in the other. Both
     * are filled on the first updateMapTypeSelection call.
     */
    private val iconViews = ArrayList<View>()
    private val labelViews = ArrayList<View>()


    private lateinit var binding: MediaItemBinding

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // If both permissions are denied the map still shows but gets no marker, camera move or
        // settings below.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            AdManager.showToast(getString(R.string.permission_required))

            return
        }

        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            if (location != null) {
                val userLocation = LatLng(location.latitude, location.longitude)

                if (::mMap.isInitialized) {
                    mapMarker.position(userLocation)
                    mMap.addMarker(mapMarker)

                    // The camera jumps without animation to the user at zoom level 12.
                    val zoomLevel = 12f
                    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(userLocation, zoomLevel)
                    mMap.moveCamera(cameraUpdate)

                    mMap.setTrafficEnabled(false)
                    mMap.setIndoorEnabled(true)
                    // Starts as terrain, matching the selector index 0 highlighted in onCreate.
                    mMap.mapType = GoogleMap.MAP_TYPE_TERRAIN

                    mMap.setBuildingsEnabled(true)

                    mMap.uiSettings.setZoomGesturesEnabled(true)
                    mMap.uiSettings.setZoomControlsEnabled(true)

                    mMap.uiSettings.setCompassEnabled(false)

                    // Allowed here because the permission check above has passed.
                    mMap.setMyLocationEnabled(true)

                    mMap.uiSettings.setMyLocationButtonEnabled(true)
                }
            }
        }
    }

    override fun goBack() {
        finish()
    }


    /**
     * Example: selectedType 1 tints thumbnail and title with the accent color, while badge/caption
     * and icon/subtitle get unselected_color.
     */
    private fun updateMapTypeSelection(selectedType: Int) {


        val prefs = PreferenceStore(getActivity())
        val colors = AppUtils.getColorList()
        val selectedColor = ContextCompat.getColor(getActivity(), colors[prefs.getInt("ColorPos", 0)].colorRes)


        // The isEmpty guards stop repeat calls from appending duplicates. This order fixes the
        // index mapping: 0 is badge (terrain), 1 is thumbnail (hybrid), 2 is icon (satellite).
        if (iconViews.isEmpty()) {
            iconViews.add(binding.badge)
            iconViews.add(binding.thumbnail)
            iconViews.add(binding.icon)
        }

        if (labelViews.isEmpty()) {
            labelViews.add(binding.caption)
            labelViews.add(binding.title)
            labelViews.add(binding.subtitle)
        }

        iconViews.forEachIndexed { index, icon ->
            icon as AppCompatImageView

            // Any exception while tinting a pair is ignored and the loop moves to the next index.
            try {
                if (selectedType == index) {
                    (iconViews[index] as AppCompatImageView).imageTintList =
                        ColorStateList.valueOf(selectedColor)

                    (labelViews[index] as AppCompatTextView).setTextColor(selectedColor)
                } else {
                    (iconViews[index] as AppCompatImageView).imageTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                getActivity(),
                                R.color.unselected_color
                            )
                        )

                    (labelViews[index] as AppCompatTextView).setTextColor(
                        ContextCompat.getColor(
                            getActivity(),
                            R.color.unselected_color
                        )
                    )
                }
            } catch (_: Exception) {
            }
        }
    }

    private fun setupMap() {
        mapMarker = MarkerOptions()
        // The layout must contain a SupportMapFragment with id map; getMapAsync later calls
        // onMapReady on this activity.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MediaItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupMap()
        // Highlights terrain at first, matching the map type onMapReady sets.
        updateMapTypeSelection(0)
        val prefs = PreferenceStore(getActivity())
        val colors = AppUtils.getColorList()
        val selectedColor = ContextCompat.getColor(getActivity(), colors[prefs.getInt("ColorPos", 0)].colorRes)
        binding.divider.setBackgroundColor(selectedColor)

        // The avatar view serves as the back button.
        binding.avatar.setOnClickListener { goBack() }

        binding.icon.setOnClickListener {
            AdManager.logAnalyticsEvent("Satellite_Map")
            updateMapTypeSelection(2)
            // A tap before the map is ready only changes the highlight; onMapReady then still sets
            // terrain.
            if (::mMap.isInitialized) {
                mMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
            }
        }

        binding.thumbnail.setOnClickListener {
            AdManager.logAnalyticsEvent("Hybrid_Map")
            updateMapTypeSelection(1)
            if (::mMap.isInitialized) {
                mMap.mapType = GoogleMap.MAP_TYPE_HYBRID
            }
        }

        binding.badge.setOnClickListener {
            AdManager.logAnalyticsEvent("Terrain_Map")
            updateMapTypeSelection(0)
            if (::mMap.isInitialized) {
                mMap.mapType = GoogleMap.MAP_TYPE_TERRAIN
            }
        }

    }
}
