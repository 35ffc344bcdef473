/*
 * Shows current weather and an hourly and daily forecast for either the device's position or a
 * typed or spoken city. Location values from LocationViewModel go through handleLocation, and city
 * names go through searchCity and GeocodingTask; both paths end in fetchCurrentWeather. On success
 * that method's result chains into fetchForecast, which fills the horizontal list that the two
 * tabs switch between. isLoading is shared across this chain and stops new location-driven loads
 * until the forecast returns. onDestroy detaches all three task listeners so that no late result
 * touches the views.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ForecastAdapter;
import app.ads.AdSize;
import ads.AdManager;
import app.R;
import app.ads.NativeAdActivity;
import app.binding.WeatherBinding;
import app.util.AppUtils;
import app.weather.CurrentWeatherTask;
import app.weather.ForecastTask;
import app.weather.GeocodingTask;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import model.CurrentWeather;
import model.LocationViewModel;
import app.util.PreferenceStore;

public class WeatherActivity extends NativeAdActivity {
  public Geocoder geocoder;
  public ForecastTask forecastTask;
  public PreferenceStore prefs;
  public WeatherBinding binding;
  public ForecastAdapter forecastAdapter;

  /**
   * Both lists are replaced by each forecast result; the tabs pass whichever list they stand for
   * to the adapter, and both are empty until the first forecast arrives.
   */
  public List hourlyItems  = new ArrayList<>();
  public List dailyItems = new ArrayList<>();
  /**
   * While true, fetchCurrentWeather ignores calls. It is cleared by a geocode result, a null
   * weather result and a finished forecast.
   */
  public boolean isLoading = false;
  /**
   * The task fields hold only the most recent task of each kind, so onDestroy can detach just
   * those listeners.
   */
  public CurrentWeatherTask currentWeatherTask;
  public GeocodingTask geocodingTask;

  /**
   * Called for each location the view model emits; while a load is marked in progress,
   * fetchCurrentWeather ignores the new position.
   */
  private void handleLocation(Location currentLocation) {
    if (currentLocation != null) {
      try {
        // An empty string means no address was found or the lookup failed, so the previous address
        // text stays on screen.
        if (!getAddressFromLocation(currentLocation.getLatitude(), currentLocation.getLongitude()).isEmpty()) {
          binding.addressText.setText(getAddressFromLocation(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
        // The weather is fetched even when no address could be found.
        fetchCurrentWeather(currentLocation.getLatitude(), currentLocation.getLongitude());
      } catch (Exception e) { }
    }
  }

  /**
   * Only the keyboard's search action is consumed; returning false for other actions leaves them
   * to the default handling.
   */
  private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      searchCity(binding.searchEditText.getText().toString());
      AppUtils.hideKeyboard(this);
      return true;
    }
    return false;
  }

  /**
   * The chosen tab gets the theme colour and selected_bg, and the other tab gets color_efefef with
   * background resource 0, which removes its background.
   */
  private void showHourlyTab(View view) {
    binding.hourlyTabText.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
    binding.hourlyTabText.setBackgroundResource(R.drawable.selected_bg);
    binding.dailyTabText.setTextColor(ContextCompat.getColor(this, R.color.color_efefef));
    binding.dailyTabText.setBackgroundResource(0);
    if (forecastAdapter != null){
      forecastAdapter.setItems(hourlyItems);
    }

  }

  private void showDailyTab(View view) {
    binding.dailyTabText.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
    binding.dailyTabText.setBackgroundResource(R.drawable.selected_bg);
    binding.hourlyTabText.setTextColor(ContextCompat.getColor(this, R.color.color_efefef));
    binding.hourlyTabText.setBackgroundResource(0);
    if (forecastAdapter != null){
      forecastAdapter.setItems(dailyItems);
    }
  }

  /**
   * isLoading is cleared first so that the searched city's fetch is not skipped because an earlier
   * load is still marked in progress.
   */
  private void onGeocodeResult(double latitude, double longitude) {
    isLoading = false;
    fetchCurrentWeather(latitude, longitude);
  }

  private void onWeatherResult(double latitude, double longitude, CurrentWeather currentWeather) {
    // A null result is treated as an unknown city.
    if (currentWeather == null) {
      isLoading = false;
      Toast.makeText(this, getString(R.string.city_not_found), Toast.LENGTH_SHORT).show();
    } else {
      binding.weatherLayout.setVisibility(View.VISIBLE);
      binding.weatherProgress.setVisibility(View.GONE);
      bindWeather(currentWeather);
      // The forecast is requested only after the current weather succeeds, and isLoading stays
      // true until the forecast listener clears it.
      fetchForecast(latitude, longitude);
    }
  }

  /**
   * Asks for at most one address and returns its first line plus a trailing space, so "12 Main St,
   * Town" becomes "12 Main St, Town ". An IOException gives an empty string; other exceptions
   * reach the caller.
   */
  public final String getAddressFromLocation(double latitude, double longitude) {
    StringBuilder result = new StringBuilder();
    try {
      Geocoder geocoder = new Geocoder(this, Locale.getDefault());
      List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
      if (addressList != null && addressList.size() > 0) {
        Address address = addressList.get(0);
        result.append(address.getAddressLine(0) + " ");
      }
    } catch (IOException e) {
      Log.e("tag", e.getMessage());
    }

    return result.toString();
  }

  public final void startVoiceRecognition() {
    try {
      PackageManager packageManager = getPackageManager();
      List<ResolveInfo> activities = packageManager.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
      if (activities.size() != 0) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak City");
        // Request code 0 is the only one onActivityResult handles.
        startActivityForResult(intent, 0);
      } else {
        AdManager.INSTANCE.showToast(getString(R.string.no_speech_support));
      }
    } catch (Exception e) { }
  }

  @Override
  public void goBack() {
    // This screen closes directly, with no interstitial.
    finish();
  }

  /**
   * Called once from onCreate with an empty list; later data reaches the same adapter through
   * setItems.
   */
  public final void setupForecastList(ArrayList arrayList) {
    this.forecastAdapter = new ForecastAdapter(arrayList, this);
    this.binding.forecastRecyclerView.setHasFixedSize(true);
    this.binding.forecastRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    this.binding.forecastRecyclerView.setAdapter(this.forecastAdapter);
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful speech result under code 0 is used.
    if (resultCode == RESULT_OK && data != null && requestCode == 0) {
      try {
        ArrayList resultList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (resultList != null && resultList.size() > 0) {
          String result = (String) resultList.get(0);
          // The spoken text is put in the box with the cursor at its end, then searched just as if
          // it had been typed.
          binding.searchEditText.setText(result);
          binding.clearButton.setVisibility(View.VISIBLE);
          binding.searchEditText.requestFocus();
          binding.searchEditText.setSelection(binding.searchEditText.length());
          searchCity(result);
        }
      } catch (Exception e) { }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = WeatherBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    loadBannerAd();
    // prefs must be set before the "ColorPos" lookups below; the index picks an entry of
    // AppUtils.getColorList(), with 0 used when it is unset.
    prefs = new PreferenceStore(this);
    geocoder = new Geocoder(this, Locale.getDefault());
    binding.conditionText.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
    binding.celsiusText.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
    binding.dailyTabText.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
    binding.hourlyTabText.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
    binding.micButton.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
    ((GradientDrawable) binding.hourlyTabText.getBackground()).setStroke(1, ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
    // Index 0 of getCompoundDrawables() is the left drawable, which the address view's layout must
    // supply.
    binding.addressText.getCompoundDrawables()[0].setTint(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
    Toolbar toolbar = findViewById(R.id.weatherToolbar);
    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    toolbar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
    binding.micButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startVoiceRecognition();
        AppUtils.hideKeyboard(WeatherActivity.this);
      }
    });
    // The view model comes from the activity's ViewModelProvider, so it outlives configuration
    // changes; observing with this activity ties delivery to the activity's lifecycle.
    LocationViewModel viewModel = new ViewModelProvider(this).get(LocationViewModel.class);

    viewModel.getLocation().observe(this, location -> handleLocation(location));

    binding.clearButton.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));

    binding.searchEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(textView, actionId, keyEvent));

    binding.searchButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Empty text does nothing here, while the keyboard's search action searches whatever is in
        // the box.
        if (!binding.searchEditText.getText().toString().isEmpty()) {
          searchCity(binding.searchEditText.getText().toString());
          AppUtils.hideKeyboard(WeatherActivity.this);
        }
      }
    });

    setupForecastList(new ArrayList());

    binding.searchEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button is shown only while the box has text.
        if (s.length() > 0){
          binding.clearButton.setVisibility(View.VISIBLE);
        }else {
          binding.clearButton.setVisibility(View.GONE);
        }

      }
    });

    binding.clearButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Setting empty text also fires onTextChanged, which hides the button; the next line
        // leaves the same state.
        binding.searchEditText.setText("");
        binding.clearButton.setVisibility(View.GONE);
      }
    });
    binding.hourlyTab.setOnClickListener(view -> showHourlyTab(view));
    binding.dailyTab.setOnClickListener(view -> showDailyTab(view));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      goBack();
    }
    return true;
  }

  @Override
  public void onDestroy() {
    if (currentWeatherTask != null) {
      currentWeatherTask.setListener(null);
    }
    if (forecastTask != null) {
      forecastTask.setListener(null);
    }
    if (geocodingTask != null) {
      geocodingTask.setListener(null);
    }
    super.onDestroy();
  }

  public final void searchCity(String cityName) {
    // Each search makes a new task, and the field then points only at the latest one.
    geocodingTask = new GeocodingTask(this);
    geocodingTask.setListener((latitude, longitude) -> onGeocodeResult(latitude, longitude));
    geocodingTask.execute(cityName);
  }

  public final void fetchCurrentWeather(double latitude, double longitude) {
    // This guard makes overlapping location emissions start only one load.
    if (!isLoading) {
      isLoading = true;
      currentWeatherTask = new CurrentWeatherTask();
      binding.weatherProgress.setVisibility(View.VISIBLE);
      binding.weatherLayout.setVisibility(View.INVISIBLE);
      // The coordinates are captured in the listener so the forecast uses the same position as the
      // current weather.
      currentWeatherTask.setListener(result -> onWeatherResult(latitude, longitude, result));
      // Coordinates are passed as Double.toString text; 51.5 becomes "51.5", but 0.0001 becomes
      // "1.0E-4".
      currentWeatherTask.execute("" + latitude, "" + longitude);
    }
  }

  public final void fetchForecast(double latitude, double longitude) {
    // The list and both tabs stay hidden until a forecast with both lists arrives.
    binding.forecastProgress.setVisibility(View.VISIBLE);
    binding.forecastRecyclerView.setVisibility(View.INVISIBLE);
    binding.hourlyTab.setVisibility(View.INVISIBLE);
    binding.dailyTab.setVisibility(View.INVISIBLE);
    forecastTask = new ForecastTask();
    forecastTask.setListener((hourly, daily) -> {
      // The load is over either way, so later location fixes fetch again.
      isLoading = false;
      // Both lists must be non-null; otherwise the views stay hidden.
      if (hourly != null && daily != null) {
        binding.forecastProgress.setVisibility(View.GONE);
        binding.forecastRecyclerView.setVisibility(View.VISIBLE);
        binding.hourlyTab.setVisibility(View.VISIBLE);
        binding.dailyTab.setVisibility(View.VISIBLE);
        hourlyItems = hourly;
        dailyItems = daily;
        if (forecastAdapter != null) {
          // After a load the adapter shows the hourly list, whichever tab was last chosen.
          forecastAdapter.setItems(hourlyItems);
        }
      }
    });
    forecastTask.execute("" + latitude, "" + longitude);
  }

  public final void bindWeather(CurrentWeather currentWeather) {
    // The pattern gives a full weekday name, a two-digit day, a short month name and a four-digit
    // year, in the device's default locale.
    SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMM yyyy");
    String date = dateFormat.format(Calendar.getInstance().getTime());
    Log.d("weather", "updateWeather: " + currentWeather);
    binding.dateText.setText(date);
    binding.conditionText.setText(currentWeather.condition);
    // The text before the first dot is kept, so 23.7 shows as "23" and -0.4 as "-0"; the value is
    // truncated, not rounded.
    binding.celsiusText.setText(("" + currentWeather.tempCelsius).split("\\.")[0] + "° C");
    // "##.00" always prints two decimals, so 73.456 becomes "73.46"; the integer digits are
    // optional, so 0.5 becomes ".50". Symbols follow the default locale.
    NumberFormat nf = new DecimalFormat("##.00");
    binding.fahrenheitText.setText(nf.format(currentWeather.tempFahrenheit) + "° F");
    binding.windText.setText(currentWeather.wind);
    binding.humidityText.setText(currentWeather.humidity);
    // The values are cast to long before AppUtils.formatTime turns them into display text.
    binding.sunriseText.setText(AppUtils.formatTime((long) currentWeather.sunrise));
    binding.sunsetText.setText(AppUtils.formatTime((long) currentWeather.sunset));
  }

  public final void loadBannerAd() {
    // Loads the weather native ad into nativeAdContainer, using the flag and key that the ad
    // manager supplies for this screen.
    loadAd(
            "WEATHER_NATIVE_KEY",
            AdManager.INSTANCE.getWeatherNativeEnabled(),
            binding.nativeAdContainer,
            false,
            AdSize.SMALL_BOTTOM_CTA,
            "Weather"
    );
  }
}
