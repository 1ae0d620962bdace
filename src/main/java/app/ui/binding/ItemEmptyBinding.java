/*
 * Binds the views of an empty-state list item, and of layouts that share its field shape, behind
 * one set of fields. inflate builds the item_empty layout for a RecyclerView without attaching it,
 * looks up each required child in turn and hands the children to the type-1 constructor. The other
 * constructors take views found elsewhere. getRoot and getConstraintLayout switch on type to cast
 * the root, so type must match the root's real class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.mylaps.eventapp.westminster.R;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.components.EventProfileStateButton;

import util.ViewUtils;

/**
 * Item empty binding which can alternate between several layouts.
 */
public final class ItemEmptyBinding implements ViewBinding {

    public final ViewGroup root;

    public final View button;

    public final ImageView icon;

    public final TextView message;

    public final View progress;

    public final View contentView;

    /**
     * 0 and 1 are fixed by the two ConstraintLayout constructors; the general constructor takes
     * any value, and getRoot reads 2 as a LinearLayout root.
     */
    public final int type;

    /**
     * The caller picks type: with 2 the root must be a LinearLayout, and with any other value it
     * must be a ConstraintLayout, or getRoot throws ClassCastException.
     */
    public ItemEmptyBinding(ViewGroup view, ImageView imageView, View button, View contentView, TextView titleText, TextView progress, int type) {
        this.type = type;
        this.root = view;
        this.icon = imageView;
        this.button = button;
        this.contentView = contentView;
        this.message = titleText;
        this.progress = progress;
    }

    /**
     * In the profile variant 0, progress holds the DonutProgress and contentView holds a CardView.
     */
    public ItemEmptyBinding(ConstraintLayout constraintLayout, EventProfileStateButton button, ImageView imageView, CardView container, TextView titleText, DonutProgress donutProgress) {
        this.type = 0;
        this.root = constraintLayout;
        this.button = button;
        this.icon = imageView;
        this.contentView = container;
        this.message = titleText;
        this.progress = donutProgress;
    }

    /**
     * Each lookup stores its resource ID in id before searching, so when a child is missing, id
     * still names that child; with button present but content absent, the failure names
     * R.id.content. A null result is the only check, so a view of the wrong class fails its cast
     * with ClassCastException instead.
     */
    public static ItemEmptyBinding inflate(LayoutInflater inflater, RecyclerView view) {
        View layout = inflater.inflate(R.layout.item_empty, view, false);
        int id = R.id.button;
        EventButton buttonView = (EventButton) ViewUtils.findChildView(id, layout);
        if (buttonView != null) {
            id = R.id.content;
            LinearLayout container = (LinearLayout) ViewUtils.findChildView(id, layout);
            if (container != null) {
                id = R.id.icon;
                ImageView iconView = (ImageView) ViewUtils.findChildView(id, layout);
                if (iconView != null) {
                    id = R.id.message;
                    TextView messageView = (TextView) ViewUtils.findChildView(id, layout);
                    if (messageView != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewUtils.findChildView(id, layout);
                        if (title != null) {
                            return new ItemEmptyBinding((ConstraintLayout) layout, buttonView, container, iconView, messageView, title);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; the full resource name makes the message point
        // at the missing view.
        String name = layout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * In the empty-state variant 1, the title TextView is stored in progress, so code reading this
     * layout's title goes through progress.
     */
    public ItemEmptyBinding(ConstraintLayout view, EventButton buttonView, LinearLayout contentView, ImageView iconView, TextView messageView, TextView title) {
        this.type = 1;
        this.root = view;
        this.button = buttonView;
        this.contentView = contentView;
        this.icon = iconView;
        this.message = messageView;
        this.progress = title;
    }

    /**
     * All three branches cast root the same way; for a type-2 binding with a LinearLayout root the
     * cast throws ClassCastException.
     */
    public final ConstraintLayout getConstraintLayout() {
        switch (this.type) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    /**
     * Only type 2 bypasses getConstraintLayout; every other value, unknown ones included, is
     * treated as a ConstraintLayout root.
     */
    @Override
    public View getRoot() {
        switch (this.type) {
            case 0:
                return (ConstraintLayout) this.getConstraintLayout();
            case 1:
                return (ConstraintLayout) this.getConstraintLayout();
            case 2:
                return (LinearLayout) this.root;
            default:
                return (ConstraintLayout) this.getConstraintLayout();
        }
    }

}
