/*
 * Keeps the icon and label of a vehicle spinner row; the same holder serves both the closed row
 * and the drop-down row.
 */
package holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;

/** Views of a vehicle spinner row (item_vehicle_selected has no label, item_vehicle_dropdown has one). */
public class VehicleHolder {
    public final ImageView icon;
    public final TextView label;

    public VehicleHolder(View view) {
        icon = view.findViewById(R.id.vehicle_icon);
        // For item_vehicle_selected, which has no label, findViewById returns null, so label is
        // null there and callers must check it.
        label = view.findViewById(R.id.vehicle_label);
    }
}
