/*
 * Inflates or wraps the form layout and binds its thirteen child views: a card, a select-all
 * checkbox, five further checkboxes, a text input, a toolbar and four labels. Both inflate
 * overloads build the tree from Layouts.form and hand the root to bind. bind resolves each view by
 * its id in declaration order and builds the binding only when all thirteen are found. Every field
 * is final, so the references are fixed at bind time and later changes to the hierarchy are not
 * picked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Ids;
import res.Layouts;

/** Модель UI-элемента формы. */
public final class FormBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CardView card;

    /**
     * Declared as AppCompatCheckBox while the other five boxes are CheckBox, so the layout must
     * supply that subclass for this id or the cast in bind fails.
     */
    public final AppCompatCheckBox checkAll;

    public final CheckBox checkOne;

    public final CheckBox checkTwo;

    public final CheckBox checkThree;

    public final CheckBox checkFour;

    public final CheckBox checkFive;

    public final EditText input;

    public final Toolbar toolbar;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    /**
     * Arguments are stored as passed, with no null or type checks; only bind enforces that each
     * one exists.
     */
    public FormBinding(ConstraintLayout rootView,
            CardView card,
            AppCompatCheckBox checkAll,
            CheckBox checkOne,
            CheckBox checkTwo,
            CheckBox checkThree,
            CheckBox checkFour,
            CheckBox checkFive,
            EditText input,
            Toolbar toolbar,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour) {
        this.rootView = rootView;
        this.card = card;
        this.checkAll = checkAll;
        this.checkOne = checkOne;
        this.checkTwo = checkTwo;
        this.checkThree = checkThree;
        this.checkFour = checkFour;
        this.checkFive = checkFive;
        this.input = input;
        this.toolbar = toolbar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FormBinding inflate(LayoutInflater inflater) {
        // Shortcut for inflating with no parent: the root gets no layout params from a parent and
        // is not attached.
        return inflate(inflater, null, false);
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Because attachToParent is passed as false, the inflater returns the new layout root
        // itself rather than parent, and bind needs that root as its starting point.
        View root = inflater.inflate(Layouts.form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormBinding bind(View rootView) {
        int id;

        id = Ids.formCard;

        // Each failed lookup breaks out of this block to the single error path below, leaving id
        // set to the view that was missing.
        missingId:
        {
            CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);

            if (card == null) {
                break missingId;
            }

            id = Ids.formCheckAll;

            AppCompatCheckBox checkAll = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);

            if (checkAll == null) {
                break missingId;
            }

            id = Ids.formCheckOne;

            CheckBox checkOne = (CheckBox) ViewBindings.findChildViewById(rootView, id);

            if (checkOne == null) {
                break missingId;
            }

            id = Ids.formCheckTwo;

            CheckBox checkTwo = (CheckBox) ViewBindings.findChildViewById(rootView, id);

            if (checkTwo == null) {
                break missingId;
            }

            id = Ids.formCheckThree;

            CheckBox checkThree = (CheckBox) ViewBindings.findChildViewById(rootView, id);

            if (checkThree == null) {
                break missingId;
            }

            id = Ids.formCheckFour;

            CheckBox checkFour = (CheckBox) ViewBindings.findChildViewById(rootView, id);

            if (checkFour == null) {
                break missingId;
            }

            id = Ids.formCheckFive;

            CheckBox checkFive = (CheckBox) ViewBindings.findChildViewById(rootView, id);

            if (checkFive == null) {
                break missingId;
            }

            id = Ids.formInput;

            // The lookup result is cast to EditText, so a plain TextView under this id would raise
            // ClassCastException.
            EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);

            if (input == null) {
                break missingId;
            }

            id = Ids.formToolbar;

            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);

            if (toolbar == null) {
                break missingId;
            }

            id = Ids.formLabelOne;

            TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (labelOne == null) {
                break missingId;
            }

            id = Ids.formLabelTwo;

            TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (labelTwo == null) {
                break missingId;
            }

            id = Ids.formLabelThree;

            TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (labelThree == null) {
                break missingId;
            }

            id = Ids.formLabelFour;

            TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (labelFour == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null views. The root cast
            // requires a ConstraintLayout.
            return new FormBinding((ConstraintLayout) rootView, card, checkAll, checkOne,
                    checkTwo, checkThree, checkFour, checkFive, input, toolbar, labelOne,
                    labelTwo, labelThree, labelFour);
        }
        // Example: with the card and all six checkboxes present but input absent, id equals
        // Ids.formInput here, and the toolbar and label lookups were skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
