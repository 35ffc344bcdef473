/*
 * Binds a screen layout with a header (continent name, search and clear icons, a voice-search icon
 * and a text field), a RecyclerView of countries and a native ad container. The inflate overloads
 * build the view tree and hand its root to bind. bind looks up the eight required children in a
 * fixed order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** Continent screen: header with name and search box, country grid, ad container. */
public final class DialogSpeedometerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout headerLayout;

    public final TextView tvContinentName;

    public final ImageView ivSearch;

    public final EditText etCountrySearch;

    public final ImageView ivClear;

    public final ImageView ivVoiceSearch;

    public final RecyclerView rvCountries;

    public final LinearLayout adLayoutNative;

    public DialogSpeedometerBinding(LinearLayout rootView,
            LinearLayout headerLayout,
            TextView tvContinentName,
            ImageView ivSearch,
            EditText etCountrySearch,
            ImageView ivClear,
            ImageView ivVoiceSearch,
            RecyclerView rvCountries,
            LinearLayout adLayoutNative) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.tvContinentName = tvContinentName;
        this.ivSearch = ivSearch;
        this.etCountrySearch = etCountrySearch;
        this.ivClear = ivClear;
        this.ivVoiceSearch = ivVoiceSearch;
        this.rvCountries = rvCountries;
        this.adLayoutNative = adLayoutNative;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogSpeedometerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root keeps default layout params.
        return inflate(inflater, null, false);
    }

    public static DialogSpeedometerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied through addView rather than by inflate, so the root passed to
        // bind is always the layout's own root. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_speedometer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSpeedometerBinding bind(View rootView) {
        int id;

        // Each step stores its id before searching, so a break leaves id naming the view that was
        // not found, and later views are never searched.
        missingId:
        {
            // findChildViewById looks among the root's descendants, not at the root itself.
            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.tvContinentName;
            TextView tvContinentName = ViewBindings.findChildViewById(rootView, id);
            if (tvContinentName == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.etCountrySearch;
            EditText etCountrySearch = ViewBindings.findChildViewById(rootView, id);
            if (etCountrySearch == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.ivVoiceSearch;
            ImageView ivVoiceSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceSearch == null) {
                break missingId;
            }

            id = R.id.rvCountries;
            RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
            if (rvCountries == null) {
                break missingId;
            }

            // The ad container is checked last, so when it and an earlier view are both missing,
            // the error names the earlier one.
            id = R.id.adLayoutNative;
            LinearLayout adLayoutNative = ViewBindings.findChildViewById(rootView, id);
            if (adLayoutNative == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout; otherwise it throws
            // ClassCastException before any binding exists.
            return new DialogSpeedometerBinding((LinearLayout) rootView, headerLayout, tvContinentName, ivSearch, etCountrySearch, ivClear, ivVoiceSearch, rvCountries, adLayoutNative);
        }
        // Example: without ivClear, id is R.id.ivClear here and the message ends with its full
        // resource name (package, type and entry).
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
