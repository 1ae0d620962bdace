/*
 * Holds one public slot for each kind of indicator animation, plus a listener fixed at
 * construction. The slots start null and are assigned from outside the class. The nested
 * AnimationListener interface declares no methods.
 */
package app.indicator;

import com.rd.animation.type.DropAnimation;
import com.rd.animation.type.c_2;
import com.rd.animation.type.d_2;
import com.rd.animation.type.e_2;
import com.rd.animation.type.g_2;
import com.rd.animation.type.i_2;
import com.rd.animation.type.j_2;
import com.rd.animation.type.k_2;

public final class IndicatorAnimations {

    public com.rd.animation.type.b_2 colorAnimation;

    public d_2 scaleAnimation;

    public k_2 slideAnimation;

    public g_2 worm;

    public c_2 fill;

    public j_2 thinWorm;

    public DropAnimation dropAnimation;

    public i_2 swap;

    public e_2 scale;

    /**
     * Final and set only by the constructor, while every animation slot above can be replaced at
     * any time.
     */
    public final AnimationListener listener;

    public IndicatorAnimations(AnimationListener listener) {
        this.listener = listener;
    }

    public interface AnimationListener {

    }
}
