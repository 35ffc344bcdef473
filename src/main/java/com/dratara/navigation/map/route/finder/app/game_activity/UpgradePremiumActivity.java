/*
 * Shows the premium plan screen. onCreate inflates the binding and tints the upgrade button's
 * outline and text, and the title's left icon, with the colour at the saved "ColorPos" index of
 * AppUtils.getColorList(). It then fills a vertical list with four plan cards, and the close
 * button finishes the activity.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.CardAdapter;
import app.binding.UpgradePremiumBinding;
import app.util.AppUtils;
import app.util.BaseActivity;

import java.util.ArrayList;

import model.CardItem;
import model.ColorItem;

public class UpgradePremiumActivity extends BaseActivity {

    public UpgradePremiumBinding binding;

    public final void setupRecyclerView() {
        CardAdapter adapter = new CardAdapter(createPlans(), this);
        // The list's size does not depend on its content, so setHasFixedSize lets the RecyclerView
        // skip re-measuring itself when items change.
        binding.plansRecyclerView.setHasFixedSize(true);
        binding.plansRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.plansRecyclerView.setAdapter(adapter);
    }

    public final ArrayList createPlans() {
        ArrayList list = new ArrayList();
        list.add(new CardItem("Weekly", "Rs 1500/ Weekly"));
        // Only the Monthly card passes the third Boolean.TRUE argument; the other three cards use
        // the two-argument constructor.
        list.add(new CardItem("Monthly", "Rs 1500/ Monthly",Boolean.TRUE));
        list.add(new CardItem("Quarterly", "Rs 1500/ Quarterly"));
        list.add(new CardItem("Yearly", "Rs 1500/ Yearly"));
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = UpgradePremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ((GradientDrawable) binding.upgradeButton.getBackground()).setStroke(1, ContextCompat.getColor(this, ((ColorItem) AppUtils.getColorList().get(prefsHelper.getInt("ColorPos", 0))).colorRes));
        binding.upgradeButton.setTextColor(ContextCompat.getColor(this, ((ColorItem) AppUtils.getColorList().get(prefsHelper.getInt("ColorPos", 0))).colorRes));
        // Index 0 of getCompoundDrawables() is the left drawable, so the title's layout must set
        // one for setTint to have a target.
        binding.titleText.getCompoundDrawables()[0].setTint(ContextCompat.getColor(this, ((ColorItem) AppUtils.getColorList().get(prefsHelper.getInt("ColorPos", 0))).colorRes));

        setupRecyclerView();
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
