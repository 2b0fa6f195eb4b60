package com.welnenex.ks.scroll;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.welnenex.ks.util.CommonUtils;

/**
 * Acts only on scroll state changes. The offset override just calls super.
 */
public class ListItemDecoration extends RecyclerView.OnScrollListener {


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    // Pauses image requests while the list moves and resumes them once it is idle.
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            // SETTLING and DRAGGING share one branch. States other than these and IDLE do nothing.
            case RecyclerView.SCROLL_STATE_SETTLING:
            case RecyclerView.SCROLL_STATE_DRAGGING:
                try {
                    // The app context may be null, so it is checked first. Any exception goes to
                    // ThrowableExtension.printStackTrace and is not rethrown.
                    if (CommonUtils.getAppContext() != null) {
                        Glide.with(CommonUtils.getAppContext()).pauseRequests();
                    }
                } catch (Exception ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
                break;

            case RecyclerView.SCROLL_STATE_IDLE:
                try {
                    if (CommonUtils.getAppContext() != null) {
                        Glide.with(CommonUtils.getAppContext()).resumeRequests();
                    }
                } catch (Exception ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
                break;
        }

    }
}
