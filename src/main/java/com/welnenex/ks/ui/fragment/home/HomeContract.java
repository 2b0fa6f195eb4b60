package com.welnenex.ks.ui.fragment.home;

import com.welnenex.ks.bean.CommonInfo;

import java.util.List;

/**
 * Contract between the home presenter and the fragment that displays its data.
 */
public interface HomeContract {


    interface HomeView {

        void showBanners(List<String> images);

        void showAddress(String address);

        void showHeadItems(List<CommonInfo> commonInfo);

        void showItems(List<CommonInfo> data);

        /**
         * Called after loading ends, whether or not any items were returned.
         */
        void onLoadComplete();

        void onLoadError();
    }
}
