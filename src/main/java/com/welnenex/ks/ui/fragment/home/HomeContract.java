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
         * Called when the home request fails; with nothing shown, the view shows its error state.
         */
        void onLoadComplete();

        void onLoadError();
    }
}
