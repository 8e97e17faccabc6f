// Stand-in for Carbon's Button (no version of Carbon is served): a plain android.widget.Button, as the layouts inflate it.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Button extends android.widget.Button {
    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
