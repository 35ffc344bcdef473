/*
 * Binds the speed chart dialog layout to its LinearLayout root, a title, a LineChart and a close
 * text. inflate creates the tree and passes it to bind. bind resolves the three ids in order and
 * fails on the first one missing, so a returned binding always has all three views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import app.R;

/** Binding of the speed chart dialog (dialog_speed_chart). */
public final class ChartDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView titleText;

    public final LineChart chart;

    public final TextView closeButton;

    /**
     * Public and unchecked: it stores whatever it is given, nulls included, so only bind
     * guarantees complete fields.
     */
    public ChartDialogBinding(LinearLayout rootView, TextView titleText, LineChart chart,
            TextView closeButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.chart = chart;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChartDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChartDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by hand after inflating, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_speed_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChartDialogBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so that a break carries the failing id to the error
            // message.
            id = R.id.chart_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.speed_chart;
            // The cast requires the view under speed_chart to be a LineChart; a different class
            // throws ClassCastException rather than producing null.
            LineChart chart = (LineChart) ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.chart_close_button;
            TextView closeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // Reached only when title, chart and close button were all found, in that order.
            return new ChartDialogBinding((LinearLayout) rootView, titleText, chart, closeButton);
        }
        // Example: with chart_title_text present but speed_chart and chart_close_button both
        // missing, id is R.id.speed_chart at the break, and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
