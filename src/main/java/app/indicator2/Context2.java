/*
 * Holds the mutable state of a page indicator as public fields: style settings, item count,
 * selection positions, timing and screen coordinates, read and written directly by callers. The
 * two getters fill in a default lazily, so callers going through them never get null for animation
 * type or orientation, while direct field access still can.
 */
package app.indicator2;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;
import com.rd.draw.data.RtlMode;

public final class Context2 {

    public RtlMode rtlMode;
    public AnimationType animationType;
    public Orientation orientation;

    public int radius;
    public int padding;
    public int count = 3;
    public int unselectedColor;
    public int selectedColor;
    public int selectingPosition;
    public int selectedPosition;
    public int lastSelectedPosition;
    public int strokeWidth;

    public long animationDuration;
    public long animationInterval;

    public int position;
    /**
     * Starts at -1, unlike the other positions, which start at 0.
     */
    public int lastPosition = -1;
    public int selectedCoordinate;
    public int scrollCoordinate;
    public int centerCoordinate;

    public boolean fadeOnIdle;
    public boolean interactive;
    public boolean autoVisibility;
    public boolean dynamicCount;
    public float scaleFactor;

    public AnimationType getAnimationType() {
        if (animationType == null) {
            animationType = AnimationType.NONE;
        }

        return animationType;
    }

    public Orientation getOrientation() {
        if (orientation == null) {
            orientation = Orientation.HORIZONTAL;
        }

        return orientation;
    }
}
