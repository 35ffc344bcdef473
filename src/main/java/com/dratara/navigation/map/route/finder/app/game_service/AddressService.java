/*
 * Reverse-geocodes a location sent in an intent and reports one address back through the caller's
 * ResultReceiver. onHandleIntent reads the receiver and location extras and asks Geocoder for a
 * single match. It then calls sendResult with code 0 and the address lines joined by the platform
 * line separator, or with code 1 and an error text. IntentService runs each intent on its worker
 * thread, one at a time.
 */
package com.dratara.navigation.map.route.finder.app.game_service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddressService extends IntentService {
    /**
     * Overwritten for each intent; sendResult reads it, so it must be non-null before any send.
     */
    public ResultReceiver resultReceiver;

    public AddressService() {
        super("FetchAddressIntentService");
    }


    public final void sendResult(int resultCode, String data) {
        Bundle bundle = new Bundle();
        bundle.putString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY", data);
        resultReceiver.send(resultCode, bundle);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            // A null intent or a missing receiver ends the call with nothing sent, since there is
            // nowhere to reply.
            if (intent == null) return;
            resultReceiver = intent.getParcelableExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER");
            if(resultReceiver==null)return;

            String error = "";
            Location mLocation = intent.getParcelableExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA");
            List<Address> addresses = null;
            try {
                // Asks for at most one match. A missing location extra throws inside the outer
                // try, whose catch sends the error result.
                addresses = geocoder.getFromLocation(mLocation.getLatitude(),
                        mLocation.getLongitude(), 1);
            } catch (IOException ioException) {
                error = "Service not available";
            } catch (IllegalArgumentException illegalArgumentException) {
                error = "Invalid lat long used";
            }

            // A geocoder error text takes priority; with no error and no match the caller gets
            // "Address not found".
            if (addresses == null || addresses.size() == 0) {
                sendResult(1, error.isEmpty() ? "Address not found" : error);
            } else {
                Address address = addresses.get(0);
                ArrayList<String> addressFragments = new ArrayList<>();
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    addressFragments.add(address.getAddressLine(i));
                }
                sendResult(0,
                        TextUtils.join(System.getProperty("line.separator"), addressFragments));
            }
        } catch (Exception e) {
            if (resultReceiver != null) sendResult(1, "Address not found");
        }

    }


}
