// Stand-in for ConstraintLayout (com.android.support.constraint, not served here): the screens use it
// only as a container, so it stacks its children top to bottom.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
