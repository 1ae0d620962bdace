/*
 * Binds a numeric keypad laid out in a GridLayout. It has a backspace button, a scan-QR button and
 * ten digit TextViews. bind checks that all twelve children exist and keeps only the two buttons
 * and the grid itself. If any child is missing, it throws with that view's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.westminster.R;

import common.ViewFinder;

public final class KeypadBinding implements ViewBinding {
    public final ImageView backspaceButton;
    public final GridLayout keypad;
    public final GridLayout root;
    public final ImageView scanQrButton;

    /**
     * Through bind, root and keypad receive the same GridLayout, so either field reaches the grid.
     */
    public KeypadBinding(GridLayout gridLayout, ImageView imageView, ImageView imageView2, GridLayout gridLayout2) {
        this.root = gridLayout;
        this.backspaceButton = imageView;
        this.scanQrButton = imageView2;
        this.keypad = gridLayout2;
    }

    /**
     * Checks children in a fixed order: backspace, scan QR, then digits 0 through 9. id is
     * reassigned just before each lookup, so after a null it still holds that view's ID. For
     * example, if digit 4 is absent, the lookups for digits 5 to 9 never run and the exception
     * names digit4. The digit views are only checked for presence and are not kept in the binding.
     */
    public static KeypadBinding bind(View view) {
        int id = R.id.buttonBackspace;
        ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.buttonBackspace, view);
        if (imageView != null) {
            id = R.id.buttonScanQr;
            ImageView imageView2 = (ImageView) ViewFinder.findChildView(R.id.buttonScanQr, view);
            if (imageView2 != null) {
                id = R.id.digit0;
                if (((TextView) ViewFinder.findChildView(R.id.digit0, view)) != null) {
                    id = R.id.digit1;
                    if (((TextView) ViewFinder.findChildView(R.id.digit1, view)) != null) {
                        id = R.id.digit2;
                        if (((TextView) ViewFinder.findChildView(R.id.digit2, view)) != null) {
                            id = R.id.digit3;
                            if (((TextView) ViewFinder.findChildView(R.id.digit3, view)) != null) {
                                id = R.id.digit4;
                                if (((TextView) ViewFinder.findChildView(R.id.digit4, view)) != null) {
                                    id = R.id.digit5;
                                    if (((TextView) ViewFinder.findChildView(R.id.digit5, view)) != null) {
                                        id = R.id.digit6;
                                        if (((TextView) ViewFinder.findChildView(R.id.digit6, view)) != null) {
                                            id = R.id.digit7;
                                            if (((TextView) ViewFinder.findChildView(R.id.digit7, view)) != null) {
                                                id = R.id.digit8;
                                                if (((TextView) ViewFinder.findChildView(R.id.digit8, view)) != null) {
                                                    id = R.id.digit9;
                                                    if (((TextView) ViewFinder.findChildView(R.id.digit9, view)) != null) {
                                                        // The passed view is cast to GridLayout, which
                                                        // throws ClassCastException for any other class. The
                                                        // same grid then fills both root and keypad.
                                                        GridLayout gridLayout = (GridLayout) view;
                                                        return new KeypadBinding(gridLayout, imageView, imageView2, gridLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the stored id into its
        // full name for the error text.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
