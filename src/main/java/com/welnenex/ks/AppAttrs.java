package com.welnenex.ks;

/**
 * The custom views' attribute arrays, taken from aapt's R.styleable (declared in
 * res/values/attrs.xml), so the indices the views read keep the order of the declaration.
 */
public final class AppAttrs {

    private AppAttrs() {
    }

    public static final class Styleable {

        private Styleable() {
        }

        /**
         * 0 ccvLabelColor, 1 ccvLabelImage, 2 ccvLabelText, 3 ccvMarkBackground, 4 ccvMarkTextColor,
         * 5 ccvTextSize, 6 ccvValue, 7 ccvXDistance, 8 ccvYDistance.
         */
        public static final int[] CustomCornerView = R.styleable.CustomCornerView;
    }
}
