/*
 * Wraps the my-location layout. inflate builds the tree and bind looks up eight children in order:
 * header, back button, blink icon, address text, copy, share and map buttons, and the native ad
 * container. The first one missing ends bind with a NullPointerException naming its id. The public
 * constructor lets code that already has the views build the binding directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratara.navigation.map.route.finder.app.R;

/** Binding of the my-location screen (layout my_location). */
public final class MyLocationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout headerView;
    public final ImageView backButton;
    public final ImageView blinkIcon;
    public final TextView addressText;
    public final TextView copyButton;
    public final TextView shareButton;
    public final TextView mapButton;
    /**
     * The container that holds the native ad; it is a LinearLayout, not an ad view.
     */
    public final LinearLayout nativeAd;

    /**
     * Public, so callers can pass views directly; nothing here checks them for null, unlike bind.
     */
    public MyLocationBinding(LinearLayout rootView,
            LinearLayout headerView,
            ImageView backButton,
            ImageView blinkIcon,
            TextView addressText,
            TextView copyButton,
            TextView shareButton,
            TextView mapButton,
            LinearLayout nativeAd) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.backButton = backButton;
        this.blinkIcon = blinkIcon;
        this.addressText = addressText;
        this.copyButton = copyButton;
        this.shareButton = shareButton;
        this.mapButton = mapButton;
        this.nativeAd = nativeAd;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MyLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyLocationBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; attaching is done below and only when attachToParent is true.
        View root = inflater.inflate(R.layout.my_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyLocationBinding bind(View rootView) {
        // Unlike the other bindings, id gets its first value before the labelled block. Each later
        // lookup still reassigns it first, so a break always leaves the failing id.
        int id = R.id.header_view;

        missingId:
        {
            // The first required child: if header_view is absent, the throw reports header_view.
            LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.blink_icon;
            ImageView blinkIcon = ViewBindings.findChildViewById(rootView, id);
            if (blinkIcon == null) {
                break missingId;
            }

            id = R.id.address_text;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.copy_button;
            TextView copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.share_button;
            TextView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.map_button;
            TextView mapButton = ViewBindings.findChildViewById(rootView, id);
            if (mapButton == null) {
                break missingId;
            }

            // The last lookup; only when all eight views exist does the constructor run.
            id = R.id.native_ad;
            LinearLayout nativeAd = ViewBindings.findChildViewById(rootView, id);
            if (nativeAd == null) {
                break missingId;
            }

            // The root must be a LinearLayout, the type getRoot returns.
            return new MyLocationBinding((LinearLayout) rootView, headerView, backButton, blinkIcon,
                    addressText, copyButton, shareButton, mapButton, nativeAd);
        }
        // getResourceName turns the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
