package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is a single view.
 */
public final class ViewWrapperBinding implements ViewBinding {

    public final View view;

    public ViewWrapperBinding(View view) {
        this.view = view;
    }

    @Override
    public View getRoot() {
        return this.view;
    }

}
