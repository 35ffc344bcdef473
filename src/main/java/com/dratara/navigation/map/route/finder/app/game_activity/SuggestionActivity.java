/*
 * Collects app feedback from a checklist of five preset options plus a free-text "other" answer,
 * and sends it as an email through a chooser. Each option checkbox adds or removes its string in
 * selectedItems. The "other" box only enables the input field and records its state in
 * otherChecked. Submitting through labelFour joins the entries one per line, passes the text to
 * forwardFeedback and closes the screen, while labelThree closes without sending.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.R;
import app.binding.FormBinding;
import app.util.AppUtils;
import app.util.BaseActivity;

import java.util.ArrayList;

public class SuggestionActivity extends BaseActivity {
    /**
     * Mirrors the "other" checkbox. While it is true, submitting requires a non-blank input.
     */
    public Boolean otherChecked = false;
    public String otherText = "";
    public FormBinding binding;
    /**
     * Holds option strings in the order they were checked. The "other" text is added only at
     * submit time, so it comes last.
     */
    public ArrayList selectedItems;
    /**
     * Appended to only by a submit that goes through, and that submit then finishes the activity.
     */
    public StringBuffer feedbackBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        selectedItems = new ArrayList();
        feedbackBuilder = new StringBuffer();

        binding.labelThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefsHelper.getInt("ColorPos", 0)).colorRes));
        binding.labelFour.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefsHelper.getInt("ColorPos", 0)).colorRes));
        // The input stays disabled and empty until the "other" box is checked.
        binding.input.setEnabled(false);
        binding.input.setText("");
        // Every checkbox is tinted with the palette colour at the saved "ColorPos" index, using 0
        // when nothing is saved.
        binding.checkAll.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this, AppUtils.getColorList().get(prefsHelper.getInt("ColorPos", 0)).colorRes)));
        binding.checkOne.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this, AppUtils.getColorList().get(prefsHelper.getInt("ColorPos", 0)).colorRes)));
        binding.checkTwo.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this, AppUtils.getColorList().get(prefsHelper.getInt("ColorPos", 0)).colorRes)));
        binding.checkThree.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this, AppUtils.getColorList().get(prefsHelper.getInt("ColorPos", 0)).colorRes)));
        binding.checkFour.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this, AppUtils.getColorList().get(prefsHelper.getInt("ColorPos", 0)).colorRes)));
        binding.checkFive.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(this, AppUtils.getColorList().get(prefsHelper.getInt("ColorPos", 0)).colorRes)));

        // The view names sit one step off the options they record: checkAll records option one,
        // checkOne to checkFour record options two to five, and checkFive is the "other" box.
        binding.checkAll.setOnCheckedChangeListener((compoundButton, b) -> {
            onOptionOneToggled(compoundButton, b);
        });
        binding.checkOne.setOnCheckedChangeListener((compoundButton, b) -> {
            onOptionTwoToggled(compoundButton, b);
        });
        binding.checkTwo.setOnCheckedChangeListener((compoundButton, b) -> {
            onOptionThreeToggled(compoundButton, b);
        });
        binding.checkThree.setOnCheckedChangeListener((compoundButton, b) -> {
            onOptionFourToggled(compoundButton, b);
        });
        binding.checkFour.setOnCheckedChangeListener((compoundButton, b) -> {
            onOptionFiveToggled(compoundButton, b);
        });
        binding.checkFive.setOnCheckedChangeListener((compoundButton, b) -> {
            onOtherToggled(compoundButton, b);
        });

        binding.labelFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otherChecked) {
                    String other = binding.input.getText().toString().trim();
                    // With "other" checked and a blank input, only a toast is shown. Nothing is
                    // appended and the screen stays open.
                    if (other.isEmpty()) {
                        String toastText = getString(R.string.str_enter_input);
                        Toast.makeText(SuggestionActivity.this, toastText, Toast.LENGTH_SHORT).show();
                    } else {
                        // The untrimmed input goes in after the checked options. For example,
                        // option one plus the typed text "slow GPS" gives option one's string, a
                        // newline, "slow GPS" and a final newline.
                        selectedItems.add(binding.input.getText().toString());
                        for (Object item : selectedItems) {
                            String itemValue = (String) item;
                            feedbackBuilder.append(itemValue).append("\n");
                        }
                        Log.d("zzz", "onClick: " + feedbackBuilder);
                        forwardFeedback(feedbackBuilder.toString());
                        finish();
                    }
                } else {
                    // If nothing is checked, the loop appends nothing and an email with an empty
                    // body is still offered.
                    for (Object item : selectedItems) {
                        String itemValue = (String) item;
                        feedbackBuilder.append(itemValue).append("\n");
                    }
                    forwardFeedback(feedbackBuilder.toString());
                    finish();
                }
                // These logs run on every click, including after finish() or after the blank-input
                // toast.
                Log.d("zzz", "onClick: null " + feedbackBuilder);
                Log.d("zzz", "onClick: " + selectedItems);
            }
        });
    }

    /**
     * Adds the option's localized string when checked and removes it when unchecked.
     * ArrayList.remove(Object) deletes only the first equal entry and does nothing when there is
     * none.
     */
    private void onOptionOneToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            selectedItems.add(getString(R.string.str_option_one));
        else
            selectedItems.remove(getString(R.string.str_option_one));
    }

    private void onOptionTwoToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            selectedItems.add(getString(R.string.str_option_two));
        else
            selectedItems.remove(getString(R.string.str_option_two));
    }

    private void onOptionThreeToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            selectedItems.add(getString(R.string.str_option_three));
        else
            selectedItems.remove(getString(R.string.str_option_three));
    }

    private void onOptionFourToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            selectedItems.add(getString(R.string.str_option_four));
        else
            selectedItems.remove(getString(R.string.str_option_four));
    }

    private void onOptionFiveToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            selectedItems.add(getString(R.string.str_option_five));
        else
            selectedItems.remove(getString(R.string.str_option_five));
    }

    /**
     * On uncheck, any entry equal to the current input text is removed and the field is disabled
     * again. The text itself is kept.
     */
    private void onOtherToggled(CompoundButton buttonView, boolean isChecked) {
        otherChecked = isChecked;
        if (isChecked)
            binding.input.setEnabled(true);
        else {
            selectedItems.remove(binding.input.getText().toString());
            binding.input.setEnabled(false);
        }
        Log.d("cvv", "onCreate: " + selectedItems);
    }

    /**
     * Subject and body are URI-encoded so that newlines and spaces survive in the mailto URI. An
     * exception while starting the chooser is swallowed, and the caller finishes either way.
     */
    public final void forwardFeedback(String message) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:feedback@support.example" + "?subject=" + Uri.encode("Feedback") + "&body=" + Uri.encode(message)));
            startActivity(Intent.createChooser(intent, "Send email"));
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Empties the list before the superclass's teardown.
        if (selectedItems != null && selectedItems.size() > 0) {
            selectedItems.clear();
        }
        super.onDestroy();
    }
}
