/*
 * Binds one saved trip row: a leading icon, a toggle icon, a title and subtitle, start and end
 * addresses, three speed texts, an activity text and a date. Only the three-argument inflate
 * exists, so callers always say which parent supplies the row's layout params. bind looks up all
 * eleven children in a fixed order, builds the binding only when each is found, and otherwise
 * throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** Binding of one saved speedometer trip row (item_location). */
public final class LocationItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView icon;

    public final ImageView toggleIcon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView startAddressText;

    public final TextView endAddressText;

    public final TextView speed1Text;

    public final TextView speed2Text;

    public final TextView speed3Text;

    public final TextView activityText;

    public final TextView dateText;

    public LocationItemBinding(LinearLayout rootView,
            ImageView icon,
            ImageView toggleIcon,
            TextView titleText,
            TextView subtitleText,
            TextView startAddressText,
            TextView endAddressText,
            TextView speed1Text,
            TextView speed2Text,
            TextView speed3Text,
            TextView activityText,
            TextView dateText) {
        this.rootView = rootView;
        this.icon = icon;
        this.toggleIcon = toggleIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.startAddressText = startAddressText;
        this.endAddressText = endAddressText;
        this.speed1Text = speed1Text;
        this.speed2Text = speed2Text;
        this.speed3Text = speed3Text;
        this.activityText = activityText;
        this.dateText = dateText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent false, the parent only resolves layout params; with true it must also be
     * non-null, because the row is added by hand.
     */
    public static LocationItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, so the root passed to bind is the row itself and never the parent.
        View root = inflater.inflate(R.layout.item_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LocationItemBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of the block with id still set to that lookup's id. The later
        // lookups are skipped and the exception below names the missing one.
        missingId:
        {
            // findChildViewById searches the root's descendants, so none of these ids may sit on
            // the root view itself.
            id = R.id.location_item_icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.location_item_toggle;
            ImageView toggleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (toggleIcon == null) {
                break missingId;
            }

            id = R.id.location_item_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.location_item_subtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.location_item_start_address;
            TextView startAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (startAddressText == null) {
                break missingId;
            }

            id = R.id.location_item_end_address;
            TextView endAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (endAddressText == null) {
                break missingId;
            }

            // The three speed texts are separate required views, and each must exist under its own
            // id.
            id = R.id.location_item_speed1;
            TextView speed1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (speed1Text == null) {
                break missingId;
            }

            id = R.id.location_item_speed2;
            TextView speed2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (speed2Text == null) {
                break missingId;
            }

            id = R.id.location_item_speed3;
            TextView speed3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (speed3Text == null) {
                break missingId;
            }

            id = R.id.location_item_activity;
            TextView activityText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (activityText == null) {
                break missingId;
            }

            // The date is checked last, so it is reported only when every earlier view is present.
            id = R.id.location_item_date;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            // The cast needs item_location's root to be a LinearLayout; any other root throws
            // ClassCastException.
            return new LocationItemBinding((LinearLayout) rootView, icon, toggleIcon, titleText, subtitleText, startAddressText, endAddressText, speed1Text, speed2Text, speed3Text, activityText, dateText);
        }
        // Example: if location_item_speed2 is absent, id holds that id here and the message ends
        // with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
