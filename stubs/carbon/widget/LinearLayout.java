// Stand-in for Carbon's LinearLayout (no version of Carbon is served): a plain android.widget.LinearLayout, as the layouts inflate it.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayout extends android.widget.LinearLayout {
    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
