// Stand-in for Carbon's RelativeLayout (no version of Carbon is served): a plain android.widget.RelativeLayout, as the layouts inflate it.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RelativeLayout extends android.widget.RelativeLayout {
    public RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
