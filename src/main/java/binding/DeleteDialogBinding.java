/*
 * Binds the confirm-delete dialog layout. bind looks up the message text and then the confirm and
 * cancel buttons, and gives up at the first one missing. The constructor is public, so a caller
 * that already holds the four views can build a binding without any lookups.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** Binding of the confirm-delete dialog (delete_dialog, the layout the route history inflates too). */
public final class DeleteDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView messageText;

    public final TextView confirmButton;

    public final TextView cancelButton;

    public DeleteDialogBinding(LinearLayout rootView, TextView messageText, TextView confirmButton,
            TextView cancelButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DeleteDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeleteDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; the root is added to parent separately below, only when
        // attachToParent is true, so it is never attached twice.
        View root = inflater.inflate(R.layout.delete_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeleteDialogBinding bind(View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it holds the first of the three
        // ids that was not found.
        missingId:
        {
            id = R.id.dialog_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.dialog_confirm;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.dialog_cancel;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // Casting the root assumes delete_dialog starts with a LinearLayout, matching the type
            // getRoot returns.
            return new DeleteDialogBinding((LinearLayout) rootView, messageText, confirmButton, cancelButton);
        }
        // getResourceName turns the numeric id into its full resource name, so the message says
        // which view is absent rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
