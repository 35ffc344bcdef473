/*
 * Shows saved routes from HistoryDatabase in a RecyclerView and lets the user mark favorites,
 * delete one route or clear all, with ad rows mixed in for non-premium users. onCreate binds the
 * views and the database, then calls setupList, which wires the adapter callbacks and runs
 * reloadRoutes. Every delete and clear path reloads the list the same way. Both confirmation
 * dialogs share one inflated dialogView and store the result in the dialog field, which the
 * confirm and cancel handlers dismiss.
 */
package com.dratara.navigation.map.route.finder.app.history;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TripAdapter;

import app.history.HistoryDatabase;

import java.util.ArrayList;

import app.ads.NativeAdActivity;

import model.RouteHistoryItem;

import app.util.PreferenceStore;

import ads.ResourceIdsA;
import ads.ResourceIdsB;
import ads.ResourceIdsE;

import app.util.AppUtils;
import app.util.DateFormatter;

public class RouteHistoryActivity extends NativeAdActivity {
    public RecyclerView historyList;
    public boolean reloading=false;
    public TripAdapter adapter;
    public PreferenceStore prefs;
    /**
     * Debounce flag for the clear button; ResetClickRunnable resets it through setClickBusy 300 ms
     * later.
     */
    public boolean clickBusy=false;
    /**
     * Holds only the most recently shown confirmation dialog.
     */
    public AlertDialog dialog;
    public Toolbar toolbar;
    public TextView emptyView;
    public HistoryDatabase historyDatabase;
    /**
     * The raw list from the database, with ad placeholder rows inserted into it when the user is
     * not premium.
     */
    public ArrayList routes;
    public View dialogView;

    public static void setClickBusy(RouteHistoryActivity activity, boolean busy) {
        activity.clickBusy = busy;
    }

    private void clearHistoryConfirmed(final View view) {
        // Any exception skips the remaining steps, so the dialog stays open if clearing or
        // reloading fails.
        try {
            if (historyDatabase != null) {
                historyDatabase.clearRoutes();
            }
            reloadRoutes();
            dialog.dismiss();
        } catch (Exception e) {

        }

    }

    private void cancelClearDialog(final View view) {
        dialog.dismiss();
    }

    private void deleteConfirmed(final RouteHistoryItem item, final View view) {
        try {
            if (historyDatabase != null) {
                historyDatabase.deleteRoute(item.id);
                reloadRoutes();
            }
            // The dialog is dismissed even with no database, in which case nothing was deleted or
            // reloaded.
            dialog.dismiss();
        } catch (Exception e) {}
    }

    private void cancelDeleteDialog(final View view) {
        dialog.dismiss();
    }

    private void recordHistoryItem(final int index, final RouteHistoryItem item) {
        // The tapped row's status is written first. A status of "1" then also copies the route
        // into the favorites store, with a date from the dd-MM-yyyy hh:mma pattern. Any other
        // value removes it there, a step skipped when the favorites store is empty.
        historyDatabase.setRouteFavorite(item.id, item.status);

        if (item.status.equals("1")) {
            historyDatabase.saveRouteFavorite(item.id, item.sourceLat, item.sourceLng, item.destLat, item.destLng, item.sourceName, item.destName, DateFormatter.format("dd-MM-yyyy hh:mma"));
        } else {
            if (historyDatabase.getRouteFavorites().size() > 0) {
                historyDatabase.deleteRouteFavorite(item.id);
            }
        }
    }

    private void onItemLongClick(final int index, final RouteHistoryItem item) {
        showDeleteDialog(item);
    }

    private void onClearClicked(final View view) {
        // Taps within 300 ms of the previous one are ignored; both branches below schedule the
        // reset.
        if (clickBusy) return;
        clickBusy = true;
        if (routes != null && routes.size() > 0) {
            showClearAllDialog();
            new Handler().postDelayed(new ResetClickRunnable(this), 300);
        } else {
            Toast.makeText(RouteHistoryActivity.this, getString(ResourceIdsE.noRoutesMessage), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new ResetClickRunnable(this), 300);
        }
    }

    public final void showClearAllDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (dialogView == null) {
            dialogView = LayoutInflater.from(this).inflate(ResourceIdsB.deleteDialog, null);
        }
        // If dialogView is still attached to an earlier dialog's container, clearing that parent
        // detaches it, since adding a view that already has a parent fails with
        // IllegalStateException.
        if (dialogView.getParent() != null) {
            ((ViewGroup) dialogView.getParent()).removeAllViews();
        }
        TextView delete = (TextView) dialogView.findViewById(ResourceIdsA.dialogConfirm);
        TextView cancel = (TextView) dialogView.findViewById(ResourceIdsA.dialogCancel);
        TextView message = (TextView) dialogView.findViewById(ResourceIdsA.dialogMessage);
        TextView appDetail = (TextView) dialogView.findViewById(ResourceIdsA.dialogDetail);
        // The confirm text takes the theme color saved under ColorPos, using index 0 when none is
        // stored.
        delete.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(preferences.getInt("ColorPos", 0)).colorRes));
        message.setText(getString(ResourceIdsE.clearAllMessage));
        delete.setOnClickListener(v -> {
            clearHistoryConfirmed(v);
        });
        cancel.setOnClickListener(v -> {
            cancelClearDialog(v);
        });
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.setCancelable(true);
        // Back can close the dialog, but a touch outside cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public final void reloadRoutes() {
        // Guards against a nested call while the list is being rebuilt.
        if (reloading) return;
        reloading = true;
        routes = historyDatabase.getRoutes();
        if (routes != null && routes.size() > 0) {
            historyList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // Free users get an ad row at position 1 and then every fourth row from 6 on
            if (!prefs.isPremium()) {
                RouteHistoryItem adItem = new RouteHistoryItem("AD#", "AD#");
                routes.add(1, adItem);
                // Example with 10 routes: the first insert gives 11 rows, then k=6 and k=10 add
                // two more, leaving ads at indices 1, 6 and 10 of 13 rows. The same adItem object
                // is reused for every slot.
                for (int k = 6; k < routes.size(); k += 4) {
                    routes.add(k, adItem);
                }
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
            Toast.makeText(this, "" + getString(ResourceIdsE.noRoutesMessage), Toast.LENGTH_SHORT).show();
        }
        // The adapter receives whatever the database returned, including an empty list. Rows are
        // rebound once the new list is in, since a row's date header depends on the row above it.
        adapter.submitList(routes, adapter::notifyDataSetChanged);
        reloading = false;
    }

    public final void showDeleteDialog(final RouteHistoryItem routeHistoryItem) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (dialogView == null) {
            dialogView = LayoutInflater.from(this).inflate(ResourceIdsB.deleteDialog, null);
        }
        if (dialogView.getParent() != null) {
            ((ViewGroup) dialogView.getParent()).removeAllViews();
        }
        TextView delete = (TextView) dialogView.findViewById(ResourceIdsA.dialogConfirm);
        TextView cancel = (TextView) dialogView.findViewById(ResourceIdsA.dialogCancel);
        TextView message = (TextView) dialogView.findViewById(ResourceIdsA.dialogMessage);
        delete.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(preferences.getInt("ColorPos", 0)).colorRes));

        message.setText(ResourceIdsE.deleteMessage);
        delete.setOnClickListener(v -> {
            // The item is captured here, so each delete dialog removes the row it was opened for.
            deleteConfirmed(routeHistoryItem, v);
        });
        cancel.setOnClickListener(v -> {
            cancelDeleteDialog(v);
        });
        builder.setView(dialogView);
        dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public final void setupList() {
        emptyView.setVisibility(View.GONE);
        historyList.setVisibility(View.VISIBLE);

        historyList.setLayoutManager(new LinearLayoutManager(this));
        // Taps go to recordHistoryItem to write the favorite status; the second listener opens the
        // delete dialog.
        adapter = new TripAdapter(this, (pos, tappedItem) -> {
            recordHistoryItem(pos, (RouteHistoryItem) tappedItem);
        });
        adapter.setRouteListener((pos, removedItem) -> {
            onItemLongClick(pos, (RouteHistoryItem) removedItem);
        });
        historyList.setAdapter(adapter);

        // Runs after both listeners are set, so the first list shown already responds to input. It
        // needs prefs and historyDatabase, which onCreate sets before calling setupList.
        reloadRoutes();
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsB.activityRouteHistory);
        try {
            toolbar = (Toolbar) findViewById(ResourceIdsA.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        } catch (Exception e) {}
        prefs = new PreferenceStore(this);
        // Inflated up front; the dialog builders reuse it and inflate again only if it is null.
        dialogView = LayoutInflater.from(this).inflate(ResourceIdsB.deleteDialog, null);

        historyList = (RecyclerView) findViewById(ResourceIdsA.routeHistoryList);
        ImageView clear = (ImageView) findViewById(ResourceIdsA.clearHistory);
        emptyView = (TextView) findViewById(ResourceIdsA.emptyText);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getColorList().get(preferences.getInt("ColorPos", 0)).colorRes));
        clear.setOnClickListener(v -> {
            onClearClicked(v);
        });
        // Must be set before setupList, whose reload reads the routes from it.
        historyDatabase = HistoryDatabase.getInstance(this);
        setupList();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
