/*
 * View binding for a search bar. It keeps each view in a final field, filled once by the
 * constructor, and reports the root LinearLayout as the binding's root view.
 */
package app.searchbar;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SearchBarBinding implements androidx.viewbinding.ViewBinding
{
    public final ImageView backIcon;

    public final LinearLayout container;

    public final FrameLayout contentFrame;

    public final ImageView clearIcon;

    public final ImageView closeIcon;

    public final ImageView menuIcon;

    public final LinearLayout root;

    public final EditText searchInput;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * The parameter order differs from the order the fields are declared in. Several parameters
     * share a type (ImageView, TextView, LinearLayout), so passing them in the wrong order still
     * compiles and silently binds the wrong views.
     */
    public SearchBarBinding( final LinearLayout root, final ImageView backIcon,
        final EditText searchInput,
        final TextView titleText,
        final ImageView clearIcon,
        final ImageView menuIcon,
        final LinearLayout container,
        final TextView subtitleText,
        final ImageView closeIcon,
        final FrameLayout contentFrame )
    {
        this.root = root;
        this.backIcon = backIcon;
        this.searchInput = searchInput;
        this.titleText = titleText;
        this.clearIcon = clearIcon;
        this.menuIcon = menuIcon;
        this.container = container;
        this.subtitleText = subtitleText;
        this.closeIcon = closeIcon;
        this.contentFrame = contentFrame;
    }

    @Override
    public final View getRoot()
    {
        // Returns root rather than container, although both are LinearLayouts.
        return root;
    }
}
