/*
 * Lists the stored speedometer trips, lets the user mark trips as favourites, and deletes one trip
 * or the whole history after a confirmation dialog. HistoryDatabase holds the records. Deletions
 * are written there, and then reloadHistory re-reads the full list and passes it to
 * LocationListAdapter, adding ad placeholder rows for non-premium users. The adapter's select
 * callback starts deletion and its toggle callback starts a favourite change.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.LocationListAdapter;
import app.R;
import binding.DeleteDialogBinding;
import app.binding.ListScreenBinding;
import app.history.HistoryDatabase;
import model.HistoryRecord;
import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.BaseActivity;

import java.util.ArrayList;

public class SpeedometerHistoryActivity extends BaseActivity {

    public LocationListAdapter locationAdapter;
    /**
     * Set for the duration of reloadHistory so that a reload started while one is still running
     * returns at once instead of rebuilding the list twice.
     */
    public boolean isRefreshing = false;
    public ArrayList historyList;
    public ListScreenBinding binding;
    public HistoryDatabase historyDatabase;
    public PreferenceStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setElevation(0);
        }
        prefs = new PreferenceStore(this);
        // The toolbar colour comes from the AppUtils palette at the index saved under "ColorPos",
        // using entry 0 when nothing is saved.
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
        historyDatabase = HistoryDatabase.getInstance(this);

        Log.d("abc", "onCreate: " + historyList);
        locationAdapter = new LocationListAdapter(this);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(locationAdapter);
        // The select callback's tag must hold an Integer record id, because the cast unboxes it
        // into confirmDelete's deleteId.
        locationAdapter.setSelectListener((position, tag) -> {
            confirmDelete(position, ((int) tag));
        });
        // updateHistoryRecord persists whatever favourite value the record carries and does not
        // reload the list afterwards.
        locationAdapter.setToggleListener((position, item) -> {
            updateHistoryRecord(position, (HistoryRecord) item);
        });

        // This runs only after the adapter is attached, because reloadHistory uses both
        // binding.footerText and locationAdapter.
        reloadHistory();
        binding.logo.setOnClickListener(this::onClearAllClicked);
    }

    // A deleteId of -1 clears the whole history
    public final void confirmDelete(int position, int deleteId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DeleteDialogBinding dBinding = DeleteDialogBinding.inflate(LayoutInflater.from(this));
        // The dialog is created from the builder first, and the inflated view is then set on the
        // dialog itself.
        AlertDialog alertDialog = builder.create();
        alertDialog.setView(dBinding.getRoot());

        dBinding.confirmButton.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefsHelper.getInt("ColorPos", 0)).colorRes));

        dBinding.messageText.setText(R.string.str_delete_confirm);

        // After the database change, the list is re-read from the table before the dialog closes,
        // so the screen matches the stored rows.
        dBinding.confirmButton.setOnClickListener(view -> {
            if (deleteId != -1) {
                historyDatabase.deleteSpeedometerHistory(deleteId);
            } else {
                historyDatabase.clearSpeedometerHistory();
            }
            reloadHistory();
            alertDialog.dismiss();
        });
        dBinding.cancelButton.setOnClickListener(view -> alertDialog.dismiss());
        // Touching outside the dialog does not dismiss it, so the user has to answer with one of
        // the two buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Shows the footer text when the database returns null or no rows, and hides it otherwise; in
     * both cases the list is then submitted to the adapter.
     */
    public final void reloadHistory() {
        if (isRefreshing)
            return;

        isRefreshing = true;
        historyList = historyDatabase.getSpeedometerHistory();
        if (historyList != null && historyList.size() > 0) {
            binding.footerText.setVisibility(View.GONE);
            // Interleave ad placeholders into the list for non-premium users
            if (!prefs.isPremium()) {
                HistoryRecord historyRecordAd = new HistoryRecord("AD#", "AD#");
                historyList.add(1, historyRecordAd);
                // The same placeholder object is inserted again and again, and the loop re-reads
                // the size as the list grows. With 10 records, index 1 gives 11 items, index 6
                // gives 12 and index 10 gives 13, and 14 ends the loop. So an ad follows the first
                // record and then every third record.
                for (int i = 6; i < historyList.size(); i += 4) {
                    historyList.add(i, historyRecordAd);
                }
            }
        } else
            binding.footerText.setVisibility(View.VISIBLE);

        locationAdapter.submitList(historyList);

        isRefreshing = false;
    }

    /**
     * Writes the favourite flag to the history row and then mirrors it in the favourites table.
     * The value "1" copies the trip's fields there, keyed by its id as a string. Any other value
     * deletes the row by id, but only when the favourites table has rows.
     */
    private void updateHistoryRecord(int position, HistoryRecord record) {
        historyDatabase.setSpeedometerHistoryFavorite(record.id, record.favorite);
        if (record.favorite.equals("1"))
            historyDatabase.saveSpeedometerFavorite(String.valueOf(record.id), record.title, record.subtitle, record.startLat, record.startLng, record.endLat, record.endLng, record.maxSpeed, record.avgSpeed, record.distance, record.duration);
        else {
            // getSpeedometerFavorites() gives an empty list when the table has no rows.
            ArrayList favorites = historyDatabase.getSpeedometerFavorites();
            if (favorites != null && favorites.size() > 0) {
                historyDatabase.deleteSpeedometerFavorite(record.id);
            }
        }
    }

    /**
     * The logo works as "clear all": a deleteId of -1 makes the dialog's confirm handler call
     * clearSpeedometerHistory.
     */
    private void onClearAllClicked(View view) {
        confirmDelete(-1, -1);
    }
}
