// Stand-in for the AMap search SDK's Inputtips (server host; see core.PoiStore): answers the typed
// keyword with up to 10 matching places as tips, on the main thread, with code 1000.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds up to 10 tips from PoiStore on the calling thread and posts them to the main thread with
 * code 1000, while AMap's Inputtips queries its web service.
 */
public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private static final int MAX_TIPS = 10;

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener callback = listener;
        final List<Tip> tips = new ArrayList<>();
        for (PoiItem poi : PoiStore.search(query.getKeyword(), query.getCity(), null, 0)) {
            if (tips.size() == MAX_TIPS) {
                break;
            }
            Tip tip = new Tip();
            tip.setID(poi.getPoiId());
            tip.setPostion(poi.getLatLonPoint());
            tip.setName(poi.getTitle());
            tip.setDistrict(poi.getProvinceName() + poi.getCityName() + poi.getAdName());
            tip.setAddress(poi.getSnippet());
            tips.add(tip);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onGetInputtips(tips, PoiStore.CODE_SUCCESS);
                }
            }
        });
    }
}
