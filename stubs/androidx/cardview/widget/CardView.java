// Stand-in for androidx CardView: only the padding fields and the padding setter that EventRelay uses.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public final Rect contentPadding = new Rect();
    public final Rect shadowBounds = new Rect();

    public CardView(Context context) {
        super(context);
    }

    /** Sets the view's own FrameLayout padding. */
    public static void setFramePadding(CardView view, int l, int t, int r, int b) {
        view.setPadding(l, t, r, b);
    }
}
