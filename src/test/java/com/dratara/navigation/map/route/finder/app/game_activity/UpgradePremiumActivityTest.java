/*
 * Starts UpgradePremiumActivity through AppRun and checks the four plan cards in
 * upgrade_plans_recycler: their titles in order, which card starts selected, and that a tap moves
 * the selection. card forces a fixed-size measure and layout before every lookup so each position
 * has a bound holder. selected reads the selection from each card's background colour rather than
 * from the adapter.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratara.navigation.map.route.finder.app.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.R;

@RunWith(RobolectricTestRunner.class)
public class UpgradePremiumActivityTest {
    private RecyclerView plans;

    /**
     * Measures at exactly 1080 by 3000 pixels and lays out at that size. Without a layout pass the
     * recycler may have no holder for the position, and itemView would throw.
     */
    private View card(int position) {
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        plans.layout(0, 0, 1080, 3000);
        return plans.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The positions of the plans shown as selected. */
    private String selected() {
        // For example, it returns "1" when only the second card has card_selected_background, and
        // "" when none does. Two selected cards would give a two-digit string.
        int colour = ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.card_selected_background);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < plans.getAdapter().getItemCount(); i++) {
            CardView cardView = card(i).findViewById(R.id.card_item_card);
            if (cardView.getCardBackgroundColor().getDefaultColor() == colour) {
                shown.append(i);
            }
        }
        return shown.toString();
    }

    // Four plans, the flagged one selected at start, a tap selects another.
    @Test
    public void plansShowFlaggedSelectedAndTapSelects() {
        UpgradePremiumActivity activity = (UpgradePremiumActivity) AppRun.start(
                new Intent(RuntimeEnvironment.getApplication(), UpgradePremiumActivity.class));
        plans = activity.findViewById(R.id.upgrade_plans_recycler);
        String[] titles = {"Weekly", "Monthly", "Quarterly", "Yearly"};
        assertEquals(titles.length, plans.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) card(i).findViewById(R.id.card_item_title)).getText().toString());
        }
        assertEquals("1", selected());

        card(2).performClick();
        // Idles the main looper so any work queued by the click runs before the colours are read.
        ShadowLooper.idleMainLooper();
        assertEquals("2", selected());
    }
}
