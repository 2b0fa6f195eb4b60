/*
 * Wraps header titles and CommonInfo items as entries of one sectioned list for the adapter
 * library.
 */
package com.welnenex.ks.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<CommonInfo> {

    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySection(CommonInfo info) {
        super(info);
    }
}
