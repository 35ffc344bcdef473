/*
 * Builds or wraps the button-row layout and exposes its root and six child views as public final
 * fields. Both inflate overloads end in bind, which resolves each child by its id from Ids in a
 * fixed order and throws on the first one it cannot find. The object keeps only view references
 * and no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Ids;
import res.Layouts;

/** Модель UI‑элемента с текстовыми метками и кнопкой действия. */
public final class ButtonRowBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatButton actionButton;

    public final ImageView iconStart;

    public final ImageView iconCenter;

    public final ImageView iconEnd;

    public final TextView primaryText;

    public final TextView secondaryText;

    public ButtonRowBinding(ConstraintLayout rootView,
            AppCompatButton actionButton,
            ImageView iconStart,
            ImageView iconCenter,
            ImageView iconEnd,
            TextView primaryText,
            TextView secondaryText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconStart = iconStart;
        this.iconCenter = iconCenter;
        this.iconEnd = iconEnd;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ButtonRowBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the view is inflated without layout params
        // from a parent and is left detached.
        return inflate(inflater, null, false);
    }

    public static ButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params.
        // Attaching is left to the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(Layouts.buttonRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonRowBinding bind(View rootView) {
        // Tracks the id being looked up, so after any break the code after the labeled block names
        // the first view that was missing.
        int id;

        id = Ids.buttonRowAction;

        missingId:
        {
            // A view with this id but of another class fails the cast with ClassCastException
            // rather than reaching the missing-view error.
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);

            if (actionButton == null) {
                break missingId;
            }

            id = Ids.buttonRowIconStart;

            ImageView iconStart = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (iconStart == null) {
                break missingId;
            }

            id = Ids.buttonRowIconCenter;

            ImageView iconCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (iconCenter == null) {
                break missingId;
            }

            id = Ids.buttonRowIconEnd;

            ImageView iconEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (iconEnd == null) {
                break missingId;
            }

            id = Ids.buttonRowPrimaryText;

            TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (primaryText == null) {
                break missingId;
            }

            id = Ids.buttonRowSecondaryText;

            TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (secondaryText == null) {
                break missingId;
            }

            // The cast requires the layout root itself to be a ConstraintLayout.
            return new ButtonRowBinding((ConstraintLayout) rootView, actionButton, iconStart,
                    iconCenter, iconEnd, primaryText, secondaryText);
        }
        // Example: if iconStart is absent, id still holds Ids.buttonRowIconStart, so that resource
        // name is reported and the four later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
