/*
 * Sells a one-time product that turns ads off and marks the user as premium. onCreate creates the
 * PurchaseHelper with this activity as its listener. The helper then reports the product details
 * through onProductInfoLoaded, which stores them and puts the price on the button. A click checks
 * the network and passes the stored details to the helper. Its completion callback sets the ad
 * flag and the premium preference, then closes the screen.
 */
package com.dratara.navigation.map.route.finder.app.game_activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.ButtonRowBinding
import flags.AdFlags
import app.util.PreferenceStore
import app.util.AppUtils
import kotlinx.coroutines.launch
import pc.PurchaseHelper
import com.android.billingclient.api.ProductDetails
import ads.ResourceIdsE

class AppPurchaseActivity() : AppCompatActivity(), PurchaseHelper.Listener {
    private lateinit var binding: ButtonRowBinding
    lateinit var mySharedPreference: PreferenceStore
    private var productInfo: ProductDetails? = null
    lateinit var mProductPurchaseHelper: PurchaseHelper

    private fun handleBackClick(view: View) {
        finish()
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // From Android Q on, it reads the capabilities of the active network. Older releases fall
        // back to activeNetworkInfo and count "connecting" as available.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return false

            // A network whose only transport is some other kind, such as Bluetooth, counts as
            // offline here.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnectedOrConnecting
        }
    }

    private fun handlePurchaseClick(view: View) {
        if (!isNetworkAvailable(this)) {
            Toast.makeText(this, "" + getString(ResourceIdsE.noInternetMessage), Toast.LENGTH_SHORT).show()
        } else {
            // A click that comes before onProductInfoLoaded has delivered details does nothing and
            // shows no message.
            if (productInfo != null && this::mProductPurchaseHelper.isInitialized) {
                productInfo?.let { mProductPurchaseHelper.purchase(it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before inflation, so the inflated views pick
        // it up.
        setTheme(AppUtils.getInstance(this).getThemeId())
        super.onCreate(savedInstanceState)
        binding = ButtonRowBinding.inflate(layoutInflater)
        setContentView(this.binding.root)
        mySharedPreference = PreferenceStore(this)
        // The helper must exist before the click listeners are set, because the purchase click
        // relies on it.
        mProductPurchaseHelper = PurchaseHelper(this, this)
        setupClickListeners()
    }

    fun setupClickListeners() {
        binding.iconEnd.setOnClickListener(){
            handleBackClick(it)
        }
        binding.actionButton.setOnClickListener {
            handlePurchaseClick(it)
        }
    }

    override fun onPurchaseCompleted() {
        // finish() is called without waiting for this launched block to complete.
        lifecycleScope.launch {
            AdFlags.adsDisabled = true
            mySharedPreference.setPremium(true)
        }
        finish()
    }

    /**
     * A cancel changes nothing, so a premium the user already holds stays.
     */
    override fun onPurchaseCanceled() {
    }

    override fun onProductInfoLoaded(info: ProductDetails?) {
        // Null details leave productInfo and the label unchanged, so the purchase button stays
        // inert.
        if (info != null) {
            productInfo = info
            // The label is the string resource, a space, then the price, for example "Buy" and
            // "$4.99" give "Buy $4.99"; a product without a one-time offer throws.
            binding.actionButton.text =
                getString(ResourceIdsE.purchaseButtonLabel) + " " + info.oneTimePurchaseOfferDetails!!.formattedPrice
        }
    }
}
