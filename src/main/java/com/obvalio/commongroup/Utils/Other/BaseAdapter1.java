/*
 * Base RecyclerView adapter that keeps its items in a list field read by getItemCount and getItem,
 * while subclasses supply view holders and binding. The item-click listener is only stored here
 * for subclasses, and this class never calls it.
 */
package com.obvalio.commongroup.Utils.Other;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List-backed RecyclerView adapter with an item-click callback. getData() and getDataList() are
 * the same live list.
 */
public abstract class BaseAdapter1<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> data = new ArrayList<>();
    protected ClickListeners.OnItemClickListener itemClickListener;

    public BaseAdapter1(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getDataList() {
        return data;
    }

    /**
     * Keeps the given list itself (not a copy) and redraws.
     */
    public void setData(List<T> list) {
        // A null argument becomes an empty list, so the count reads 0. Later changes to the
        // caller's list reach the adapter directly and are drawn after another notify call.
        data = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Out-of-range positions, -1 included, give null rather than throwing.
        return data != null && position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(ClickListeners.OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
