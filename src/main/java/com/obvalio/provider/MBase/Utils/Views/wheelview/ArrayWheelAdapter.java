package com.obvalio.provider.MBase.Utils.Views.wheelview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel items from an array: each row is the item layout with the item's text, coloured as the
 * current row or a normal one. Colours are colour resource ids.
 */
public class ArrayWheelAdapter<T> {

    private final Context context;
    private final T[] items;
    private int itemResource;
    private int itemTextResource;
    private int textNormalColor;
    private int textCurrentColor;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        // A null array counts as no items.
        return items == null ? 0 : items.length;
    }

    /**
     * An index outside the array gives an empty row, used above the first and below the last item.
     */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return "";
        }
        return items[index].toString();
    }

    public View getItem(int index, ViewGroup parent, boolean current) {
        View view = itemResource != 0 ? LayoutInflater.from(context).inflate(itemResource, parent, false) : new TextView(context);
        // With no text id, the row itself must be a TextView or the cast fails. With a text id,
        // that view inside the item layout must be a TextView.
        TextView textView = itemTextResource != 0 ? (TextView) view.findViewById(itemTextResource) : (TextView) view;
        textView.setText(getItemText(index));
        int color = current ? textCurrentColor : textNormalColor;
        // 0 means no colour was set, so the row keeps its layout's colour. Other values are
        // resolved as colour resource ids.
        if (color != 0) {
            textView.setTextColor(ContextCompat.getColor(context, color));
        }
        return view;
    }

    /**
     * Setters apply only to rows built afterwards. The wheel builds rows in setViewAdapter and on
     * each item change.
     */
    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public void setItemTextNormalColor(int colorRes) {
        this.textNormalColor = colorRes;
    }

    public void setItemTextCurrentColor(int colorRes) {
        this.textCurrentColor = colorRes;
    }

    // The callers' other names for the two colour setters.
    public void setTextNormalItemColor(int colorRes) {
        setItemTextNormalColor(colorRes);
    }

    public void setItemTextColor(int colorRes) {
        setItemTextNormalColor(colorRes);
    }

    public void setTextCurrentItemColor(int colorRes) {
        setItemTextCurrentColor(colorRes);
    }

    public void setSelectedTextColor(int colorRes) {
        setItemTextCurrentColor(colorRes);
    }
}
