/*
 * Inflates the tutorials layout, tints its toolbar with the saved theme colour and fills a
 * vertical RecyclerView. onCreate must set binding before setupTutorialList runs, because that
 * method reads the binding.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.TutorialAdapter;
import app.binding.TutorialsBinding;
import app.util.AppUtils;
import app.util.BaseActivity;

/**
 * Tutorial screen. TutorialAdapter supplies the list, and the close button finishes the activity.
 */
public class TutorialsActivity extends BaseActivity {
    public TutorialsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TutorialsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The toolbar colour is the palette entry at the index saved under "ColorPos", using 0
        // when nothing is saved.
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefsHelper.getInt("ColorPos", 0)).colorRes));
        setupTutorialList();
    }

    public final void setupTutorialList() {
        TutorialAdapter adapter = new TutorialAdapter(this);
        // Tells RecyclerView that adapter changes do not change the view's own size, so it can
        // skip a full relayout when items change.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }
}
