/*
 * The class adds nothing to AdverMorePicViewHolder, so binding, the picture strip and clicks all
 * behave exactly as in that row.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;

/**
 * 装备列表: the pictures of a set of equipment in a sideways strip under its title, drawn as the many-picture advert
 * row is; any picture opens it.
 */
public class EquipmentListViewHolder extends AdverMorePicViewHolder {
    public EquipmentListViewHolder(View view) {
        super(view);
    }
}
