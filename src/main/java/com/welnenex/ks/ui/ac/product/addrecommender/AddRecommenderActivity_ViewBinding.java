/*
 * Looks up the recommender screen's name field, submit button and skip button under the given root
 * view, stores them in the activity's fields, and clears them again on unbind.
 */
package com.welnenex.ks.ui.ac.product.addrecommender;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnenex.ks.R;

public class AddRecommenderActivity_ViewBinding implements Unbinder {
    private AddRecommenderActivity target;

    public AddRecommenderActivity_ViewBinding(AddRecommenderActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails with the field
        // name in the message.
        target.etReccommender = Utils.findRequiredViewAsType(source, R.id.et_reccommender, "field 'etReccommender'", EditText.class);
        target.btnSubmitReccommender = Utils.findRequiredViewAsType(source, R.id.btn_submit_reccommender, "field 'btnSubmitReccommender'", Button.class);
        target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btnSkip'", Button.class);
    }

    @Override
    public void unbind() {
        AddRecommenderActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etReccommender = null;
        target.btnSubmitReccommender = null;
        target.btnSkip = null;
    }
}
