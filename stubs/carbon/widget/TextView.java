// Stand-in for Carbon's TextView (no version of Carbon is served): a plain android.widget.TextView, as the layouts inflate it.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {
    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
