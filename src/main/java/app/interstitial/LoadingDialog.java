/*
 * Wraps an AlertDialog built from the loading layout on a transparent window, and refuses to show
 * or dismiss it through a finishing or destroyed activity. Each operation catches and prints
 * exceptions instead of throwing, so the ad flows can call these methods in their own cleanup
 * paths.
 */
package app.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import app.binding.LoadingDialogBinding;

import ads.StyleRes;

public final class LoadingDialog
{
    public final AlertDialog dialog;

    /**
     * Uses StyleRes.loadingDialogTheme and sets a fully transparent window background (color 0),
     * so only the inflated layout shows. Back press may cancel the dialog, but touches outside it
     * do not.
     */
    public LoadingDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleRes.loadingDialogTheme);
        LoadingDialogBinding inflate = LoadingDialogBinding.inflate(LayoutInflater.from(activity), null, false);
        builder.setView(inflate.getRoot());
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        alertDialog.setCanceledOnTouchOutside(false);
        this.dialog = alertDialog;
    }

    public final void show(Activity activity) {
        try {
            Dialog dialog = this.dialog;
            // Skips the show when the dialog is already up, or when the activity is finishing or
            // destroyed and can no longer add a window.
            if (dialog != null && !dialog.isShowing() && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                Dialog dialog2 = this.dialog;
                if (dialog2 != null) {
                    dialog2.show();
                    return;
                }
                return;
            }
            return;
        }
        catch (Exception exp) {
            exp.printStackTrace();
            return;
        }
    }

    /**
     * Switches the window background to opaque black, ARGB 0xFF000000.
     */
    public final void setBlackBackground() {
        try {
            Dialog dialog = this.dialog;
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0xFF000000));
                }
            }
        }
        catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Unlike dismissIfAlive, it does not look at an activity; the load timeout in
     * InterstitialController uses it because it has no activity at hand.
     */
    public final void dismiss() {
        try {
            Dialog dialog = this.dialog;
            if (dialog != null && dialog.isShowing()) {
                Dialog dialog2 = this.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            }
            return;
        }
        catch (Exception exp) {
            exp.printStackTrace();
            return;
        }
    }

    // Dismisses only while the activity is still usable
    public final void dismissIfAlive(Activity activity) {
        try {
            Dialog dialog = this.dialog;
            if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                Dialog dialog2 = this.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            }
            return;
        }
        catch (Exception exp) {
            exp.printStackTrace();
            return;
        }
    }
}
