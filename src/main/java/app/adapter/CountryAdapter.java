/*
 * Lists countries with their flag and display name, filters them by name, and opens a details
 * dialog for a tapped country when built with mode 2. The Filter matches against allItems, the
 * list given to the constructor, and swaps its result into items, which getItemCount and binding
 * read. A tap on a row's card goes through CountryHolder to showCountryDialog. That method fills
 * the dialog from the CountryModelGame and wires its map, navigation, Street View, share and close
 * buttons to outside intents or to dismissing the dialog kept in the dialog field.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.dratara.navigation.map.route.finder.app.model.CountryModelGame;

import app.util.PreferenceStore;

import network.NetworkUtils;

import res.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Rows currently shown; it starts as the constructor list and is replaced by each filter
     * result.
     */
    private List<CountryModelGame> items;
    private final int mode;
    /**
     * Source for every filter pass; performFiltering only reads it, so a narrower query never
     * loses countries dropped by an earlier one.
     */
    private final List<CountryModelGame> allItems;
    private final Activity activity;
    /**
     * Last dialog built by showCountryDialog, or null before the first tap.
     */
    private AlertDialog dialog;
    /**
     * Used by the Street View button to turn a display name into coordinates.
     */
    private final Geocoder geocoder;
    private final PreferenceStore prefs;
    /**
     * Tap counter cycling 1, 2, 3: a tap at 1 or 2 raises it, and a tap at 3 resets it to 1. In
     * mode 2 every tap opens the dialog either way.
     */
    private int clickCount = 1;

    public CountryAdapter(List<CountryModelGame> items, int mode, Activity activity) {
        this.items = items;
        this.allItems = items;
        this.activity = activity;
        this.mode = mode;
        geocoder = new Geocoder(activity);
        prefs = new PreferenceStore(activity);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence keyword) {
                // Matching is a case-insensitive substring search on getName, not on the display
                // name shown in the row. For example, "AN" becomes "an" and matches any name
                // containing it.
                String query = keyword.toString().toLowerCase();
                List<CountryModelGame> filteredList = new ArrayList<>();

                // An empty query restores the full list.
                if (query.isEmpty()) {
                    filteredList.addAll(allItems);
                } else {
                    for (CountryModelGame model : allItems) {
                        if (model.getName().toLowerCase().contains(query)) {
                            filteredList.add(model);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence keyword, FilterResults filterResults) {
                // Runs on the main thread after performFiltering. The cast holds because
                // performFiltering always stores an ArrayList.
                items = (ArrayList<CountryModelGame>) filterResults.values;
                // The whole list is refreshed because the filtered list can differ at any
                // position.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CountryHolder) {
            CountryHolder countryHolder = (CountryHolder) holder;
            // Reads from items, so positions refer to the filtered list, not to allItems.
            CountryModelGame country = items.get(position);

            countryHolder.titleView.setText(country.getDisplayName());
            countryHolder.iconView.setImageResource(country.getFlag());

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same country row layout.
        return new CountryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false));
    }

    public class CountryHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        private final TextView titleView;
        private final LinearLayout cardLayout;

        public CountryHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.titleView);
            iconView = itemView.findViewById(R.id.iconView);

            cardLayout = itemView.findViewById(R.id.card_layout);

            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the adapter created with mode 2 opens the details dialog
                    if (mode == 2) {
                        // A row in the middle of a layout change has no position to look up, so
                        // the tap is ignored.
                        int index = getAdapterPosition();
                        if (index == RecyclerView.NO_POSITION) return;
                        // Both branches open the dialog; they differ only in how clickCount moves.
                        if (clickCount >= 3) {
                            clickCount = 1;
                            showCountryDialog(items.get(index));
                        } else {
                            clickCount = clickCount + 1;
                            showCountryDialog(items.get(index));
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds and shows a new details dialog on each call and stores it in dialog, which the close
     * and navigate buttons dismiss. One still open is closed first, so they act on the one shown.
     */
    private void showCountryDialog(CountryModelGame country) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        // Inflated without a parent because setView below attaches it as the dialog's content.
        final View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_country, null);

        TextView title = layout.findViewById(R.id.title);
        TextView borders = layout.findViewById(R.id.borders);
        TextView name = layout.findViewById(R.id.name);
        TextView capital = layout.findViewById(R.id.capital);
        TextView population = layout.findViewById(R.id.population);
        TextView languages = layout.findViewById(R.id.languages);
        TextView area = layout.findViewById(R.id.area);
        TextView currencies = layout.findViewById(R.id.currencies);
        TextView calling_codes = layout.findViewById(R.id.calling_code);
        ImageView flagView = layout.findViewById(R.id.imgflag);

        ImageView ic_close = layout.findViewById(R.id.ic_close);

        LinearLayout street = layout.findViewById(R.id.street_view);
        LinearLayout map_view = layout.findViewById(R.id.map_view);
        LinearLayout navigate = layout.findViewById(R.id.navigate);
        LinearLayout share = layout.findViewById(R.id.share);

        // With a null country the dialog still opens, showing the layout's default texts, and none
        // of the buttons below get listeners.
        if (country != null) {
            // An empty display name hides the title but keeps its space in the layout.
            if (country.getDisplayName().equals("")) {
                title.setVisibility(View.INVISIBLE);
            } else {
                title.setText(country.getDisplayName());
            }

            if (!country.getDisplayName().equals("")) {
                name.setText(country.getDisplayName());
            }

            // Each text view is set only for non-empty data, so empty fields keep whatever text
            // the layout defines.
            if (!country.getCapital().equals("")) {
                capital.setText(country.getCapital());
            }

            // A population of 0 counts as unknown. Grouping follows the default locale; for
            // example, 1234567 becomes "1,234,567" where commas group digits.
            if (country.getPopulation() != 0) {
                NumberFormat format = NumberFormat.getInstance();
                format.setGroupingUsed(true);
                String population_data = format.format(country.getPopulation());
                population.setText(population_data);
            }

            if (!country.getBorders().equals("")) {
                borders.setText(country.getBorders());
            }

            if (!country.getLanguages().equals("")) {
                languages.setText(country.getLanguages());
            }

            if (!country.getArea().equals("")) {
                area.setText(country.getArea());
            }

            if (!country.getCurrencies().equals("")) {
                currencies.setText(country.getCurrencies());
            }

            if (!country.getCallingCodes().equals("")) {
                calling_codes.setText(country.getCallingCodes());
            }

            // getFlag is a drawable resource id, the same one the list row uses.
            flagView.setImageResource(country.getFlag());

            map_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String placeName = country.getDisplayName();
                    // The geo URI with 0,0 and a q parameter asks the maps app to search for the
                    // name instead of centering on a point. Uri.encode turns spaces and similar
                    // characters into percent escapes.
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(placeName)));
                    // Limits the intent to that one package. resolveActivity returns null when no
                    // activity in it can handle the intent, and the tap then does nothing.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(mapIntent);
                    }
                }
            });

            ic_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            navigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A missing capital shows a toast and leaves the dialog open.
                    if (TextUtils.isEmpty(country.getCapital())) {
                        try {
                            Toast.makeText(activity, "Address not found", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                    } else {
                        // The dialog is closed before the app hands off to the navigation intent.
                        dialog.dismiss();
                        // Navigation targets the capital checked above.
                        Uri intentUri = Uri.parse("google.navigation:q=" + country.getCapital());
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, intentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(mapIntent);
                        }
                    }
                }
            });

            street.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Checked first because the geocoder lookup needs the network; without it,
                    // only a toast is shown.
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        if (!country.getDisplayName().equals("")) {
                            // The lookup can take long on a slow network, so it runs off the main
                            // thread and its answer is handled back on it.
                            new Thread(() -> {
                                List<Address> addressList = null;
                                try {
                                    // Asks for at most one match. Any failure is printed and
                                    // leaves addressList null, which ends in the "Address not
                                    // found" toast.
                                    addressList = geocoder.getFromLocationName(country.getDisplayName(), 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The lambda below needs an effectively final variable, and
                                // addressList is reassigned in the try block, so its value is
                                // copied here.
                                List<Address> found = addressList;
                                activity.runOnUiThread(() -> {
                                    // Only the first match is used; an empty or null list falls
                                    // through to the "Address not found" toast.
                                    if (found != null && found.size() > 0) {
                                        Address address = found.get(0);
                                        if (address == null) {
                                            return;
                                        }
                                        LatLng sanfran = new LatLng(address.getLatitude(), address.getLongitude());
                                        // cbll carries the match's latitude and longitude. The cbp
                                        // part is a fixed string that does not depend on the
                                        // country.
                                        Intent StreetViewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=" + sanfran.latitude + "," + sanfran.longitude + "&cbp=0,30,0,0,-15"));
                                        StreetViewIntent.setPackage("com.google.android.apps.maps");
                                        if (StreetViewIntent.resolveActivity(activity.getPackageManager()) != null) {
                                            activity.startActivity(StreetViewIntent);
                                        } else {
                                            // Shown when no activity in the named package can
                                            // handle the Street View URI.
                                            Toast.makeText(activity, "Street View is Not Available...", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(activity, "Address not found", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }).start();
                        } else {
                            Toast.makeText(activity, "Not available place name", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "Check Your Internet Connection and Try Again", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String txt;
                    // Empty values appear blank after their labels. The population is appended as
                    // the raw number, without the grouping the dialog uses.
                    txt = "Country " + country.getDisplayName() + ":- \n";
                    txt += activity.getResources().getString(R.string.capital) + ": ";
                    txt += country.getCapital();
                    txt += "\n" + activity.getResources().getString(R.string.calling_codes) + ": ";
                    txt += country.getCallingCodes();
                    txt += "\n" + activity.getResources().getString(R.string.population) + ": ";
                    txt += country.getPopulation();
                    txt += "\n" + activity.getResources().getString(R.string.area) + ": ";

                    txt += country.getArea();
                    txt += "\n" + activity.getResources().getString(R.string.borders) + ": ";
                    txt += country.getBorders();
                    txt += "\n" + activity.getResources().getString(R.string.currencies) + ": ";
                    txt += country.getCurrencies();
                    txt += "\n" + activity.getResources().getString(R.string.languages) + ": ";
                    txt += country.getLanguages();

                    // ACTION_SEND with text/plain lets any text-sharing app receive the subject
                    // and body, and the chooser asks the user to pick one each time.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Country Information");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, txt);
                    if (sharingIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(Intent.createChooser(sharingIntent, "Share Country Information:" + country.getDisplayName()));
                    }
                }
            });
        }

        dialogBuilder.setView(layout);
        dialog = dialogBuilder.create();
        // The back button dismisses the dialog, but touches outside it do not.
        dialog.setCancelable(true);
        if (dialog.getWindow() != null) {
            // A transparent window background means only the inflated layout's own background is
            // drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        // The dialog field now holds this instance, which the close and navigate listeners read
        // when tapped.
        dialog.show();
    }
}
