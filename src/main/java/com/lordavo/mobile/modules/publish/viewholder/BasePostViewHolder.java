/*
 * Common base type for every holder in the post list; it adds nothing to ViewHolder.
 */
package com.lordavo.mobile.modules.publish.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BasePostViewHolder extends RecyclerView.ViewHolder {

    public BasePostViewHolder(View itemView) {
        super(itemView);
    }
}
