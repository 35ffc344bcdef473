/*
 * Builds a settings list from AppUtils.getMenuItems(prefs) and routes each tap, by the item's
 * string resource id, to a color picker, a rating dialog, a share chooser, a store page or one of
 * several activities. The color picker keeps the tapped swatch in selectedColorIndex. Apply or
 * Reset then writes "ColorPos", and navigateBack recreates the host and re-opens the current
 * destination so the new color takes effect. onViewCreated creates prefs before the list and the
 * header color read it, and onResume rebuilds the list when prefs reports a theme change. The host
 * activity must implement ActionListener.
 */
package com.dratara.navigation.map.route.finder.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ColorAdapter;
import app.adapter.MenuAdapter;

import app.ads.AdSize;
import app.ads.NativeAdFragment;

import ads.AdManager;
import app.R;

import binding.ColorDialogBinding;
import app.binding.ListPanelBinding;
import app.binding.RatingItemBinding;

import com.dratara.navigation.map.route.finder.app.BottomNavigationActivity;
import com.dratara.navigation.map.route.finder.app.game_activity.AppPurchaseActivity;
import com.dratara.navigation.map.route.finder.app.game_activity.PrivacyPolicyActivity;
import com.dratara.navigation.map.route.finder.app.game_activity.SuggestionActivity;
import com.dratara.navigation.map.route.finder.app.game_activity.TutorialsActivity;

import androidx.core.content.ContextCompat;

import java.util.List;

import listener.ActionListener;

import model.ColorItem;
import model.SettingsMenuItem;

import app.util.PreferenceStore;

import app.util.AppUtils;

public class FragmentSettings extends NativeAdFragment {

    public ListPanelBinding binding;
    public ActionListener listener;
    public MenuAdapter settingsAdapter;
    public ColorAdapter colorAdapter;
    public int selectedColorIndex = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ListPanelBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Called only after "ColorPos" has been written, so both the recreated host and the re-opened
     * destination read the new index.
     */
    public final void navigateBack() {

        // The cast assumes the host is a BottomNavigationActivity. It is skipped when getActivity()
        // returns null.
        if (getActivity() != null) {
            ((BottomNavigationActivity) getActivity()).recreateWithTheme();
        }

        // Pop and re-open the current destination so the new color is applied
        NavController navController = Navigation.findNavController(requireActivity(), R.id.holder);
        int currentDestinationId = navController.getCurrentDestination().getId();
        if (currentDestinationId != -1) {
            // The inclusive pop removes the destination itself, so the following navigate pushes
            // one fresh copy instead of stacking a second one on the old.
            navController.popBackStack(currentDestinationId, true);
            navController.navigate(currentDestinationId);
        }
    }

    public final void loadNativeAd() {
        // Passes the settings native flag from AdManager together with the key, the bottom
        // container binding.adBottomRoot and the ad size.
        loadAd(
                "SETTINGS_NATIVE_KEY",
                AdManager.INSTANCE.getSettingsNativeEnabled(),
                binding.adBottomRoot,
                false,
                AdSize.SMALL_BOTTOM_CTA,
                "Settings"
        );
    }

    public final void showColorPicker() {
        // Each picker starts with no swatch tapped, so a cancelled pick is not applied later.
        selectedColorIndex = -1;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        ColorDialogBinding colorBinding = ColorDialogBinding.inflate(LayoutInflater.from(requireContext()));
        AlertDialog dialog = builder.create();
        // Neither back nor an outside tap closes the picker, so it ends only through Apply, Reset
        // or Cancel.
        dialog.setCancelable(false);
        dialog.setView(colorBinding.getRoot());

        // The adapter reports the tapped position; only that index is kept, and nothing is saved
        // until Apply.
        colorAdapter = new ColorAdapter(AppUtils.getColorList(), requireContext(), (position, item) -> onColorSelected(position, (ColorItem) item));

        colorBinding.colorList.setHasFixedSize(true);
        // Five swatches per row: with 12 colors this gives rows of 5, 5 and 2.
        colorBinding.colorList.setLayoutManager(new GridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false));
        colorBinding.colorList.setAdapter(colorAdapter);

        colorBinding.applyButton.setOnClickListener(v -> onApplyClick(dialog, v));
        colorBinding.resetButton.setOnClickListener(v -> onResetClick(dialog, v));
        colorBinding.cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    private void onColorSelected(int position, ColorItem item) {
        selectedColorIndex = position;
    }

    private void onApplyClick(AlertDialog dialog, View view) {
        // While the host is already finishing, nothing is written or recreated, and the dialog
        // stays open.
        if (!getActivity().isFinishing()) {
            // With no swatch tapped the stored color stays as it was, but the screen is still
            // recreated below.
            if (selectedColorIndex != -1) {
                prefs.putInt("ColorPos", selectedColorIndex);
            }
            navigateBack();
            dialog.dismiss();
        }
    }

    private void onResetClick(AlertDialog dialog, View view) {
        if (!getActivity().isFinishing()) {
            // Resets to index 0, which every reader of "ColorPos" also uses as its default. Written
            // first, as in Apply, so the recreated screen reads it.
            prefs.putInt("ColorPos", 0);
            navigateBack();
            dialog.dismiss();
        }
    }

    public static void dismissDialog(AlertDialog dialog, View view) {
        // Cancel only closes the picker; selectedColorIndex keeps any tapped value, but it is
        // reset the next time the picker opens.
        dialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The old adapter is notified and then replaced by setupSettingsList, which rebuilds the
        // items from prefs so the list matches the current preferences.
        if (prefs.isThemeChanged()) {
            settingsAdapter.notifyDataSetChanged();
            setupSettingsList();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh PreferenceStore is made here, before setupSettingsList and the header color
        // lookup read prefs.
        prefs = new PreferenceStore(requireActivity());
        loadNativeAd();
        binding.iconGroupItem.setOnClickListener(FragmentSettings::onBackClick);
        setupSettingsList();

        // The header takes the saved color; index 0 is used when "ColorPos" was never written.
        binding.adTopBack.setBackgroundColor(ContextCompat.getColor(requireActivity(), AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
    }

    public static void onBackClick(View v) {
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Fails at attach time with a ClassCastException when the host does not implement
        // ActionListener.
        try {
            listener = (ActionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement onSomeEventListener");
        }
    }

    public final void setupSettingsList() {
        List<SettingsMenuItem> items = AppUtils.getMenuItems(prefs);
        // Each call builds a new adapter, so settingsAdapter refers to the list currently shown.
        settingsAdapter = new MenuAdapter(requireContext(), items, (position, item) -> handleItemClick(position, (SettingsMenuItem) item));

        binding.rvNativeBenefits.setHasFixedSize(true);
        binding.rvNativeBenefits.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvNativeBenefits.setAdapter(settingsAdapter);
    }

    private void handleItemClick(int position, SettingsMenuItem item) {
        // An id matching none of the branches is ignored.
        int itemId = item.id;
        if (itemId == R.string.item_color) {
            showColorPicker();
        } else if (itemId == R.string.item_purchase) {
            startActivity(new Intent(requireContext(), AppPurchaseActivity.class));
        } else if (itemId == R.string.item_rate) {
            showRatingDialog();
        } else if (itemId == R.string.item_suggestion) {
            startActivity(new Intent(requireContext(), SuggestionActivity.class));
        } else if (itemId == R.string.item_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Shared App");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dratara.navigation.map.route.finder.app");
            // Without a handler for ACTION_SEND nothing is started, which avoids an
            // ActivityNotFoundException.
            if (shareIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                startActivity(Intent.createChooser(shareIntent, "Share :" + getString(R.string.app_name)));
            }
        } else if (itemId == R.string.item_developer) {
            openDeveloperPage();
        } else if (itemId == R.string.item_privacy) {
            startActivity(new Intent(requireContext(), PrivacyPolicyActivity.class));
        } else if (itemId == R.string.item_tutorials) {
            startActivity(new Intent(getActivity(), TutorialsActivity.class));
        }
    }

    public void openDeveloperPage() {
        // Any failure while opening the developer page is swallowed, leaving the user on the
        // settings screen.
        try {
            Intent iLink = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            if (iLink.resolveActivity(requireContext().getPackageManager()) != null) {
                startActivity(iLink);
            }
        } catch (Exception ignored) {
        }
    }

    public void showRatingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        RatingItemBinding ratingBinding = RatingItemBinding.inflate(LayoutInflater.from(requireContext()));
        AlertDialog dialog = builder.create();
        dialog.setView(ratingBinding.getRoot());
        // The cast requires labelMessage's background to be a GradientDrawable; it gets a 1 px
        // stroke in the saved color.
        GradientDrawable background = (GradientDrawable) ratingBinding.labelMessage.getBackground();
        background.setStroke(1, ContextCompat.getColor(requireActivity(), AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        ratingBinding.labelMessage.setTextColor(ContextCompat.getColor(requireActivity(), AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        ratingBinding.labelValue.setTextColor(ContextCompat.getColor(requireActivity(), AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        ratingBinding.labelMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only ratings above 3.5 go to the store listing of this package: 4.0 passes, 3.5
                // does not.
                if (ratingBinding.prog.getRating() > 3.5) {
                    try {
                        dialog.dismiss();
                        Intent iLink = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().getPackageName()));
                        if (iLink.resolveActivity(requireContext().getPackageManager()) != null) {
                            startActivity(iLink);
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    // Lower ratings swap the message for labelValue and close the dialog 2000 ms
                    // later.
                    ratingBinding.labelValue.setVisibility(View.VISIBLE);
                    ratingBinding.labelMessage.setVisibility(View.INVISIBLE);
                    // The no-argument Handler binds to the calling thread's looper, here the main
                    // thread that delivered the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 2000);
                }
            }
        });
        ratingBinding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Outside taps are ignored, but unlike the color picker this dialog can still be cancelled
        // with back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
