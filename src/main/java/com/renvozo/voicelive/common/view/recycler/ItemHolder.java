package com.renvozo.voicelive.common.view.recycler;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The adapters' row holder: a row view, made from a layout or given.
 */
public class ItemHolder extends RecyclerView.ViewHolder {

    private ItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static ItemHolder of(@NonNull View view) {
        return new ItemHolder(view);
    }

    public static ItemHolder create(Context context, @LayoutRes int layoutId, ViewGroup parent) {
        return new ItemHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getItemView() {
        return itemView;
    }

    /** The row's view, in which its child views are looked up. */
    public View getExtraView() {
        return itemView;
    }
}
