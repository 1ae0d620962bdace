/*
 * Holds a root and six view slots shared by six layouts, each constructor setting its own variant
 * from 0 to 5 and putting different widget types in the same slots. bind wraps an already inflated
 * root by looking up six children by ID and yields variant 5. inflate creates the
 * item_notification_general layout for a RecyclerView parent and yields variant 4. Both stop at
 * the first missing child and throw NullPointerException naming its resource. getRoot then casts
 * the root by variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.mylaps.eventapp.westminster.R;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.components.EventProfileStateButton;
import util.ViewLookup;

public final class VariantItemBinding implements ViewBinding {
    // Selects which of the layouts sharing this class the instance was built for
    public final int variant;
    public final ViewGroup rootView;
    public final View indicator;
    /**
     * Every constructor passes a TextView or an EditText here, so this one slot keeps a concrete
     * text type.
     */
    public final TextView message;
    /**
     * Holds a Space, an AppCompatEditText, a RecyclerView, a CardView or a RelativeLayout
     * depending on the constructor, so it must be cast by variant.
     */
    public final View space;
    public final View title;
    public final View image;
    public final View time;
    
    public VariantItemBinding(
        CardView rootView,
        ImageView image,
        ImageView indicator,
        TextView message,
        Space space,
        TextView time,
        TextView title
    ) {
        // Variant 4 is the only one whose root is a CardView; inflate builds this variant.
        variant = 4;
        this.rootView = rootView;
        this.image = image;
        this.indicator = indicator;
        this.message = message;
        this.space = space;
        this.time = time;
        this.title = title;
    }
    
    public VariantItemBinding(
        ConstraintLayout rootView,
        TextView message,
        TextView time,
        FrameLayout image,
        CardView indicator,
        AppCompatEditText space,
        ImageView title
    ) {
        // Variant 5 is what bind produces, and getRoot reaches it through its default branch.
        variant = 5;
        this.rootView = rootView;
        this.message = message;
        this.time = time;
        this.image = image;
        this.indicator = indicator;
        this.space = space;
        this.title = title;
    }
    
    public VariantItemBinding(
        LinearLayout rootView,
        View indicator,
        TextView message,
        RecyclerView space,
        RecyclerView title,
        LinearLayout image,
        TextView time
    ) {
        variant = 0;
        this.rootView = rootView;
        this.indicator = indicator;
        this.message = message;
        this.space = space;
        this.title = title;
        this.image = image;
        this.time = time;
    }
    
    public VariantItemBinding(
        ConstraintLayout rootView,
        EventProfileStateButton image,
        ImageView indicator,
        CardView space,
        TextView message,
        TextView time,
        DonutProgress title
    ) {
        variant = 1;
        this.rootView = rootView;
        this.image = image;
        this.indicator = indicator;
        this.space = space;
        this.message = message;
        this.time = time;
        this.title = title;
    }
    
    public VariantItemBinding(
        ConstraintLayout rootView,
        EventButton image,
        ImageView indicator,
        CardView space,
        Space title,
        TextView message,
        TextView time
    ) {
        variant = 3;
        this.rootView = rootView;
        this.image = image;
        this.indicator = indicator;
        this.space = space;
        this.title = title;
        this.message = message;
        this.time = time;
    }
    
    public VariantItemBinding(
        LinearLayout rootView,
        ImageView indicator,
        LinearLayout image,
        EditText message,
        ImageView time,
        RelativeLayout space,
        LinearLayout title
    ) {
        variant = 2;
        this.rootView = rootView;
        this.indicator = indicator;
        this.image = image;
        this.message = message;
        this.time = time;
        this.space = space;
        this.title = title;
    }
    
    /**
     * Both branches cast alike; getRoot reaches this for variants 0 and 2, the two LinearLayout
     * roots.
     */
    public final LinearLayout asLinearLayout() {
        switch (variant) {
            case 0:
                return (LinearLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }
    
    /**
     * Every branch casts the same way; getRoot reaches this for variants 1 and 3, and for 5
     * through its default.
     */
    public final ConstraintLayout asConstraintLayout() {
        switch (variant) {
            case 1:
                return (ConstraintLayout) rootView;
            case 3:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }
    
    @Override
    public final View getRoot() {
        // For example, a result of bind (variant 5) takes the default branch and comes back as a
        // ConstraintLayout.
        switch (variant) {
            case 0:
                return asLinearLayout();
            case 1:
                return asConstraintLayout();
            case 2:
                return asLinearLayout();
            case 3:
                return asConstraintLayout();
            case 4:
                return (CardView) rootView;
            default:
                return asConstraintLayout();
        }
    }
    
    /**
     * The root must itself be a ConstraintLayout and must contain all six children.
     * ViewLookup.findChildView takes the ID first and the root second.
     */
    public static VariantItemBinding bind(View rootView) {
        int id;
        // The checks run in order and each sets id before its lookup. If both eventName and
        // statusIcon are absent, the break happens at eventName and that is the name reported.
        missingId: {
            id = R.id.description;
            TextView description = (TextView) ViewLookup.findChildView(R.id.description, rootView);
            if (description == null) {
                break missingId;
            }
            
            id = R.id.eventName;
            TextView eventName = (TextView) ViewLookup.findChildView(R.id.eventName, rootView);
            if (eventName == null) {
                break missingId;
            }
            
            id = R.id.iconContainer;
            FrameLayout iconContainer = (FrameLayout) ViewLookup.findChildView(R.id.iconContainer, rootView);
            if (iconContainer == null) {
                break missingId;
            }
            
            id = R.id.startNumberCard;
            CardView startNumberCard = (CardView) ViewLookup.findChildView(R.id.startNumberCard, rootView);
            if (startNumberCard == null) {
                break missingId;
            }
            
            id = R.id.startNumberInput;
            AppCompatEditText startNumberInput =
                    (AppCompatEditText) ViewLookup.findChildView(R.id.startNumberInput, rootView);
            if (startNumberInput == null) {
                break missingId;
            }
            
            id = R.id.statusIcon;
            ImageView statusIcon = (ImageView) ViewLookup.findChildView(R.id.statusIcon, rootView);
            if (statusIcon == null) {
                break missingId;
            }
            
            // Views are passed by position into the variant-5 constructor. description lands in
            // message, eventName in time, iconContainer in image, startNumberCard in indicator,
            // startNumberInput in space and statusIcon in title.
            return new VariantItemBinding((ConstraintLayout) rootView, description, eventName, iconContainer,
                    startNumberCard, startNumberInput, statusIcon);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    /**
     * Inflates with attachToRoot false, so the new view takes its layout parameters from the
     * parent but is not added to it, leaving the RecyclerView to add it later.
     */
    public static VariantItemBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        View root = inflater.inflate(R.layout.item_notification_general, parent, false);
        
        int id;
        missingId: {
            // Uses the same labeled-block pattern as bind, checking image, indicator, message,
            // space, time and title in that order; the id set last before a break is what the
            // throw reports.
            id = R.id.image;
            ImageView image = (ImageView) ViewLookup.findChildView(R.id.image, root);
            if (image == null) {
                break missingId;
            }
            
            id = R.id.indicator;
            ImageView indicator = (ImageView) ViewLookup.findChildView(R.id.indicator, root);
            if (indicator == null) {
                break missingId;
            }
            
            id = R.id.message;
            TextView message = (TextView) ViewLookup.findChildView(R.id.message, root);
            if (message == null) {
                break missingId;
            }
            
            id = R.id.space;
            Space space = (Space) ViewLookup.findChildView(R.id.space, root);
            if (space == null) {
                break missingId;
            }
            
            id = R.id.time;
            TextView time = (TextView) ViewLookup.findChildView(R.id.time, root);
            if (time == null) {
                break missingId;
            }
            
            id = R.id.title;
            TextView title = (TextView) ViewLookup.findChildView(R.id.title, root);
            if (title == null) {
                break missingId;
            }
            
            // The inflated root must be a CardView, and the arguments line up position by position
            // with the variant-4 constructor.
            return new VariantItemBinding((CardView) root, image, indicator, message, space, time, title);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
