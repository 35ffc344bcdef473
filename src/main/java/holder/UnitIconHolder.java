/*
 * Keeps the unit icon of a closed spinner row so the row can be updated without another lookup.
 */
package holder;

import android.view.View;
import android.widget.ImageView;

import app.R;

/** Views of the closed unit spinner row (item_unit_selected). */
public class UnitIconHolder {
    public final ImageView icon;

    public UnitIconHolder(View view) {
        // findViewById returns null when the row has no unit_icon, so icon can be null.
        icon = view.findViewById(R.id.unit_icon);
    }
}
