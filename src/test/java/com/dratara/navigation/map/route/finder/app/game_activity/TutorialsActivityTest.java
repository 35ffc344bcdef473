/*
 * Opens TutorialsActivity from settings and checks that all four pages bind an image background
 * and that the close button finishes the activity.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.dratara.navigation.map.route.finder.app.MainWindow;
import com.dratara.navigation.map.route.finder.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.adapter.TutorialAdapter;

@RunWith(RobolectricTestRunner.class)
public class TutorialsActivityTest {
    @Test
    public void fourPicturesThenClose() {
        TutorialsActivity tutorials =
                (TutorialsActivity) MainWindow.openFromSettings(MainWindow.launch(), R.string.item_tutorials);
        RecyclerView pictures = tutorials.binding.recyclerView;
        assertEquals(4, pictures.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            // Each page is scrolled to and the looper idled before its holder is read.
            // findViewHolderForAdapterPosition returns null for a position that has no bound view.
            pictures.scrollToPosition(i);
            MainWindow.idle();
            TutorialAdapter.ColorViewHolder holder = (TutorialAdapter.ColorViewHolder) pictures.findViewHolderForAdapterPosition(i);
            assertNotNull(holder.binding.imageView.getBackground());
        }
        tutorials.binding.closeButton.performClick();
        assertTrue(tutorials.isFinishing());
    }
}
