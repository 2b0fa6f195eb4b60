package com.welnenex.ks.scroll;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.i_2;
import com.google.a.a.a.a.a.a_2;
import com.welnenex.ks.util.CommonUtils;

/**
 * Acts only on scroll state changes. The offset override just calls super.
 */
public class ListItemDecoration extends RecyclerView.l {


    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
    }

    // Pauses image requests while the list moves and resumes them once it is idle.
    @Override
    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
        switch (newState) {
            // SETTLING and DRAGGING share one branch. States other than these and IDLE do nothing.
            case RecyclerView.SCROLL_STATE_SETTLING:
            case RecyclerView.SCROLL_STATE_DRAGGING:
                try {
                    // The app context may be null, so it is checked first. Any exception goes to
                    // a_2.a and is not rethrown.
                    if (CommonUtils.getAppContext() != null) {
                        i_2.b(CommonUtils.getAppContext()).b();
                    }
                } catch (Exception ex) {
                    a_2.a(ex);
                }
                break;

            case RecyclerView.SCROLL_STATE_IDLE:
                try {
                    if (CommonUtils.getAppContext() != null) {
                        i_2.b(CommonUtils.getAppContext()).c();
                    }
                } catch (Exception ex) {
                    a_2.a(ex);
                }
                break;
        }

    }
}
