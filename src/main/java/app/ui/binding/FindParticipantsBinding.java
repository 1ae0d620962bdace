/*
 * Binds a layout under a ConstraintLayout root with two EventButtons, one to find participants and
 * one to scan a QR code. bind looks up each required child by ID. It then either builds the
 * binding or throws, naming the first ID it did not find. getRoot returns the view that bind was
 * given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.westminster.R;

import nu.veldezo.event_core.components.EventButton;

import common.ViewFinder;

public final class FindParticipantsBinding implements ViewBinding {
    public final EventButton findParticipantsButton;
    public final ConstraintLayout root;
    public final EventButton scanQrButton;

    public FindParticipantsBinding(ConstraintLayout constraintLayout, EventButton eventButton, EventButton eventButton2) {
        this.root = constraintLayout;
        this.findParticipantsButton = eventButton;
        this.scanQrButton = eventButton2;
    }

    /**
     * Looks up the required children one at a time and keeps only the two buttons. The guideline,
     * the three image cards, the subtitle and the title are checked for presence but not stored.
     * id is updated before each lookup so that it names the view whose lookup came back null. For
     * example, if the center image card is missing, the lookups stop there and the error names
     * imageCenter. The passed view is cast to ConstraintLayout and becomes root.
     */
    public static FindParticipantsBinding bind(View view) {
        int id = R.id.findParticipantsButton;
        EventButton eventButton = (EventButton) ViewFinder.findChildView(R.id.findParticipantsButton, view);
        if (eventButton != null) {
            id = R.id.guideCenter;
            if (((Guideline) ViewFinder.findChildView(R.id.guideCenter, view)) != null) {
                id = R.id.imageCenter;
                if (((CardView) ViewFinder.findChildView(R.id.imageCenter, view)) != null) {
                    id = R.id.imageLeft;
                    if (((CardView) ViewFinder.findChildView(R.id.imageLeft, view)) != null) {
                        id = R.id.imageRight;
                        if (((CardView) ViewFinder.findChildView(R.id.imageRight, view)) != null) {
                            id = R.id.scanQrButton;
                            EventButton eventButton2 = (EventButton) ViewFinder.findChildView(R.id.scanQrButton, view);
                            if (eventButton2 != null) {
                                id = R.id.subtitle;
                                if (((TextView) ViewFinder.findChildView(R.id.subtitle, view)) != null) {
                                    id = R.id.title;
                                    if (((TextView) ViewFinder.findChildView(R.id.title, view)) != null) {
                                        return new FindParticipantsBinding((ConstraintLayout) view, eventButton, eventButton2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID of the failed lookup into its full resource name
        // for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
