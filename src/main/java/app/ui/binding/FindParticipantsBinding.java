package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.westminster.R;

import nu.veldezo.event_core.components.EventButton;

import androidx.viewbinding.ViewBindings;

public final class FindParticipantsBinding implements ViewBinding {
    public final EventButton findParticipantsButton;
    public final ConstraintLayout root;
    public final EventButton scanQrButton;

    public FindParticipantsBinding(ConstraintLayout constraintLayout, EventButton eventButton, EventButton eventButton2) {
        this.root = constraintLayout;
        this.findParticipantsButton = eventButton;
        this.scanQrButton = eventButton2;
    }

    public static FindParticipantsBinding bind(View view) {
        int id = R.id.findParticipantsButton;
        EventButton eventButton = (EventButton) ViewBindings.findChildViewById(view, R.id.findParticipantsButton);
        if (eventButton != null) {
            id = R.id.guideCenter;
            if (((Guideline) ViewBindings.findChildViewById(view, R.id.guideCenter)) != null) {
                id = R.id.imageCenter;
                if (((CardView) ViewBindings.findChildViewById(view, R.id.imageCenter)) != null) {
                    id = R.id.imageLeft;
                    if (((CardView) ViewBindings.findChildViewById(view, R.id.imageLeft)) != null) {
                        id = R.id.imageRight;
                        if (((CardView) ViewBindings.findChildViewById(view, R.id.imageRight)) != null) {
                            id = R.id.scanQrButton;
                            EventButton eventButton2 = (EventButton) ViewBindings.findChildViewById(view, R.id.scanQrButton);
                            if (eventButton2 != null) {
                                id = R.id.subtitle;
                                if (((TextView) ViewBindings.findChildViewById(view, R.id.subtitle)) != null) {
                                    id = R.id.title;
                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.title)) != null) {
                                        return new FindParticipantsBinding((ConstraintLayout) view, eventButton, eventButton2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
