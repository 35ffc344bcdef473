/*
 * Keeps the label of a unit drop-down row so the row can be updated without another lookup.
 */
package holder;

import android.view.View;
import android.widget.TextView;

import app.R;

/** Views of a unit spinner drop-down row (item_unit_dropdown). */
public class UnitTextHolder {
    public final TextView label;

    public UnitTextHolder(View view) {
        // null when the given row has no unit_label view.
        label = view.findViewById(R.id.unit_label);
    }
}
