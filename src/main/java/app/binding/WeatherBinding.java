/*
 * Binds the weather layout to twenty-two typed child views plus its LinearLayout root, so screen
 * code reads fields instead of searching the tree. inflate builds the tree from R.layout.weather
 * and hands it to bind. bind looks up each id in a fixed order and builds the object only when all
 * of them are found. One missing view aborts the whole binding with a NullPointerException naming
 * the first id that failed, so an instance created by bind never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** Weather screen: search box, current weather, forecast tabs and strip, ad container. */
public final class WeatherBinding implements ViewBinding {
    /**
     * getRoot returns this root; every other field is a view found beneath it.
     */
    public final LinearLayout rootView;

    /**
     * Like its three image buttons below, the search field is required; a layout variant that
     * leaves out any one of the four cannot be bound.
     */
    public final EditText searchEditText;

    public final ImageView searchButton;

    public final ImageView clearButton;

    public final ImageView micButton;

    public final TextView addressText;

    public final TextView dateText;

    /**
     * bind never checks visibility, so a hidden progress bar or layout still counts as present;
     * only a view absent from the layout makes binding fail.
     */
    public final ProgressBar weatherProgress;

    public final LinearLayout weatherLayout;

    public final TextView conditionText;

    /**
     * This class holds views, not values; each temperature scale has its own required TextView and
     * nothing here converts between them.
     */
    public final TextView celsiusText;

    public final TextView fahrenheitText;

    public final TextView windText;

    public final TextView humidityText;

    public final TextView sunriseText;

    public final TextView sunsetText;

    /**
     * Each tab is a LinearLayout with a separate label TextView. Both ids must exist, and the
     * search covers the whole subtree beneath the root, so the label may sit inside its tab.
     */
    public final LinearLayout hourlyTab;

    public final TextView hourlyTabText;

    public final LinearLayout dailyTab;

    public final TextView dailyTabText;

    public final ProgressBar forecastProgress;

    /**
     * Binding only finds the list; any adapter or layout manager has to be set by the caller.
     */
    public final RecyclerView forecastRecyclerView;

    /**
     * Declared as LinearLayout, so the layout must use exactly that class or a subclass here;
     * another ViewGroup fails binding with ClassCastException.
     */
    public final LinearLayout nativeAdContainer;

    /**
     * Public and unchecked. Unlike bind, it accepts nulls, so callers that go around bind get no
     * guarantee that the fields are set.
     */
    public WeatherBinding(LinearLayout rootView,
            EditText searchEditText,
            ImageView searchButton,
            ImageView clearButton,
            ImageView micButton,
            TextView addressText,
            TextView dateText,
            ProgressBar weatherProgress,
            LinearLayout weatherLayout,
            TextView conditionText,
            TextView celsiusText,
            TextView fahrenheitText,
            TextView windText,
            TextView humidityText,
            TextView sunriseText,
            TextView sunsetText,
            LinearLayout hourlyTab,
            TextView hourlyTabText,
            LinearLayout dailyTab,
            TextView dailyTabText,
            ProgressBar forecastProgress,
            RecyclerView forecastRecyclerView,
            LinearLayout nativeAdContainer) {
        this.rootView = rootView;
        this.searchEditText = searchEditText;
        this.searchButton = searchButton;
        this.clearButton = clearButton;
        this.micButton = micButton;
        this.addressText = addressText;
        this.dateText = dateText;
        this.weatherProgress = weatherProgress;
        this.weatherLayout = weatherLayout;
        this.conditionText = conditionText;
        this.celsiusText = celsiusText;
        this.fahrenheitText = fahrenheitText;
        this.windText = windText;
        this.humidityText = humidityText;
        this.sunriseText = sunriseText;
        this.sunsetText = sunsetText;
        this.hourlyTab = hourlyTab;
        this.hourlyTabText = hourlyTabText;
        this.dailyTab = dailyTab;
        this.dailyTabText = dailyTabText;
        this.forecastProgress = forecastProgress;
        this.forecastRecyclerView = forecastRecyclerView;
        this.nativeAdContainer = nativeAdContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WeatherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WeatherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false and the view is added afterwards, so bind sees a detached
        // root either way; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WeatherBinding bind(View rootView) {
        int id;

        // The labelled block sends every failed lookup to one shared error path. The return at its
        // end runs only after all twenty-two lookups succeed.
        missingId:
        {
            // id is overwritten before each lookup so that, on a break, it holds exactly the id
            // that failed.
            id = R.id.searchEditText;
            // The generic return type is inferred from the variable, so a view of another class
            // under this id throws ClassCastException here instead of giving null.
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.searchButton;
            ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.clearButton;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.micButton;
            ImageView micButton = ViewBindings.findChildViewById(rootView, id);
            if (micButton == null) {
                break missingId;
            }

            id = R.id.addressText;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            // weatherProgress and forecastProgress are independent ProgressBars. Each must be
            // present on its own, and neither stands in for the other.
            id = R.id.weatherProgress;
            ProgressBar weatherProgress = ViewBindings.findChildViewById(rootView, id);
            if (weatherProgress == null) {
                break missingId;
            }

            id = R.id.weatherLayout;
            LinearLayout weatherLayout = ViewBindings.findChildViewById(rootView, id);
            if (weatherLayout == null) {
                break missingId;
            }

            id = R.id.conditionText;
            TextView conditionText = ViewBindings.findChildViewById(rootView, id);
            if (conditionText == null) {
                break missingId;
            }

            id = R.id.celsiusText;
            TextView celsiusText = ViewBindings.findChildViewById(rootView, id);
            if (celsiusText == null) {
                break missingId;
            }

            id = R.id.fahrenheitText;
            TextView fahrenheitText = ViewBindings.findChildViewById(rootView, id);
            if (fahrenheitText == null) {
                break missingId;
            }

            id = R.id.windText;
            TextView windText = ViewBindings.findChildViewById(rootView, id);
            if (windText == null) {
                break missingId;
            }

            id = R.id.humidityText;
            TextView humidityText = ViewBindings.findChildViewById(rootView, id);
            if (humidityText == null) {
                break missingId;
            }

            id = R.id.sunriseText;
            TextView sunriseText = ViewBindings.findChildViewById(rootView, id);
            if (sunriseText == null) {
                break missingId;
            }

            id = R.id.sunsetText;
            TextView sunsetText = ViewBindings.findChildViewById(rootView, id);
            if (sunsetText == null) {
                break missingId;
            }

            // The order of lookups decides which id is reported. The tabs are checked before the
            // forecast views, and the ad container is checked last of all.
            id = R.id.hourlyTab;
            LinearLayout hourlyTab = ViewBindings.findChildViewById(rootView, id);
            if (hourlyTab == null) {
                break missingId;
            }

            id = R.id.hourlyTabText;
            TextView hourlyTabText = ViewBindings.findChildViewById(rootView, id);
            if (hourlyTabText == null) {
                break missingId;
            }

            id = R.id.dailyTab;
            LinearLayout dailyTab = ViewBindings.findChildViewById(rootView, id);
            if (dailyTab == null) {
                break missingId;
            }

            id = R.id.dailyTabText;
            TextView dailyTabText = ViewBindings.findChildViewById(rootView, id);
            if (dailyTabText == null) {
                break missingId;
            }

            id = R.id.forecastProgress;
            ProgressBar forecastProgress = ViewBindings.findChildViewById(rootView, id);
            if (forecastProgress == null) {
                break missingId;
            }

            id = R.id.forecastRecyclerView;
            RecyclerView forecastRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (forecastRecyclerView == null) {
                break missingId;
            }

            id = R.id.nativeAdContainer;
            LinearLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdContainer == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Many neighbouring
            // parameters share the type TextView, so a swap would still compile but would store
            // the wrong views in the fields.
            return new WeatherBinding((LinearLayout) rootView, searchEditText, searchButton, clearButton, micButton, addressText, dateText, weatherProgress, weatherLayout, conditionText, celsiusText, fahrenheitText, windText, humidityText, sunriseText, sunsetText, hourlyTab, hourlyTabText, dailyTab, dailyTabText, forecastProgress, forecastRecyclerView, nativeAdContainer);
        }
        // Example: if hourlyTabText and forecastProgress are both missing, the break happens at
        // hourlyTabText, id still equals R.id.hourlyTabText, and the message ends with that id's
        // package:id/name form. forecastProgress is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
