/*
 * Wraps the root of the native_ad_large layout, which must itself be a NativeAdView, so callers
 * can inflate the template and reach the ad view through getRoot. Both inflate overloads end in
 * bind, which only checks for null and casts; no child views are looked up or stored here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import app.R;

/** Binding of the large native ad template (native_ad_large); AdManager looks up its asset views. */
public final class NativeAdLargeBinding implements ViewBinding {
    public final NativeAdView rootView;

    public NativeAdLargeBinding(NativeAdView rootView) {
        this.rootView = rootView;
    }

    @Override
    public NativeAdView getRoot() {
        return rootView;
    }

    public static NativeAdLargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NativeAdLargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false and the view is added afterwards, so attachToParent true
        // with a null parent throws.
        View root = inflater.inflate(R.layout.native_ad_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NativeAdLargeBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A layout whose root is any other class fails here with ClassCastException.
        return new NativeAdLargeBinding((NativeAdView) rootView);
    }
}
