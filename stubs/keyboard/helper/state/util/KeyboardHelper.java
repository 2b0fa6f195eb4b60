// Stand-in for keyboard.helper.state.util.KeyboardHelper (an unpublished helper). Tells whether the
// soft keyboard covers the window: the visible frame of the decor view is clearly shorter than the
// root view (more than a quarter of it hidden).
package keyboard.helper.state.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public final class KeyboardHelper {

    private KeyboardHelper() {
    }

    public static boolean isKeyboardShown(Activity activity) {
        View root = activity.getWindow().getDecorView().getRootView();
        int rootHeight = root.getHeight();
        if (rootHeight == 0) {
            return false;
        }
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        return rootHeight - visible.bottom > rootHeight / 4;
    }
}
