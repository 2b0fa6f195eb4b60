/*
 * Marker view type for the recommender screen, adding nothing to LifecycleCallbacks.
 */
package com.welnenex.ks.ui.ac.product.addrecommender;

import com.welnenex.ks.ui.activity.base.LifecycleCallbacks;

public class AddRecommenderContract {

    interface AddRecommenderView extends LifecycleCallbacks {
    }
}
