// Stand-in for Carbon's ImageView (no version of Carbon is served): a plain android.widget.ImageView, as the layouts inflate it.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ImageView extends android.widget.ImageView {
    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
