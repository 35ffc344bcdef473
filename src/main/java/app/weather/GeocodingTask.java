/*
 * Looks up a place name in the background with the platform Geocoder and reports the first match's
 * latitude and longitude to a listener on the UI thread.
 */
package app.weather;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodingTask extends AsyncTask<String,Void,Void> {


    public interface GeocodingListener{
        void onLocationFound(double latitude, double longitude);
    }


    public List<Address> addresses;
    public final Geocoder geocoder;
    public GeocodingListener listener;

    public GeocodingTask(Context context){
        geocoder = new Geocoder(context, Locale.getDefault());
    }

    @Override
    public Void doInBackground(String... params) {

        return geocode(params);

    }

    public Void geocode(String... params){

        try {
            // Asks for at most one match; an IOException leaves addresses null.
            this.addresses = geocoder.getFromLocationName(params[0], 1);
        }catch (IOException e){
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {

       deliverResult(aVoid);
    }

    public void deliverResult(Void aVoid) {
        super.onPostExecute(aVoid);
        // No callback at all when the lookup failed, found nothing or no listener is set, so
        // callers get no signal in those cases.
        if(listener != null && addresses != null && !addresses.isEmpty()){
            listener.onLocationFound(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());

        }
    }

    public void setListener(GeocodingListener listener) {
        this.listener = listener;
    }
}
