/*
 * Shows TimeZoneInfo items from the base class's data list, with at most one marked as selected.
 * Each holder binds a name and shows the check icon and main color only for the selected item. A
 * tap stores that item as selected, rebinds every row and forwards the position to the base
 * class's click listener.
 */
package com.calnobex.ipc.mycenter.UI.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvalio.commongroup.Utils.Other.BaseAdapter1;
import com.obvalio.mycenter.R;
import com.calnobex.ipc.mycenter.presenter.station.TimeZoneInfo;

// 时区
public class TimeZoneAdapter extends BaseAdapter1 {
    class TimeZoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView checkIcon;
        private TextView nameText;
        private TimeZoneInfo zone;


        public TimeZoneViewHolder(View itemView) {
            super(itemView);
            checkIcon = (ImageView)itemView.findViewById(R.id.checkIv);
            nameText = (TextView)itemView.findViewById(R.id.nameTv);
            itemView.setOnClickListener(this);
        }

        private void bind(TimeZoneInfo zone, int position) {
            this.zone = zone;

            nameText.setText(zone.getName());
            // Selection is tested by reference, so selectedZone must be the same instance held in
            // data; an equal but separate object is not marked.
            nameText.setTextColor(ContextCompat.getColor(itemView.getContext(), this.zone == selectedZone ? R.color.color_main : R.color.black));

            int visable = this.zone == selectedZone ? View.VISIBLE : View.GONE;
            checkIcon.setVisibility(visable);
        }

        @Override
        public void onClick(View view) {
            selectedZone = zone;

            // Every row is rebound so the previously selected row loses its check icon and color.
            notifyDataSetChanged();

            if (itemClickListener != null){
                // The listener is told the row's current layout position, after the new selection
                // is stored.
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }


    /**
     * While null, no row is marked.
     */
    private TimeZoneInfo selectedZone = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TimeZoneViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public TimeZoneAdapter(Context context) {
        super(context);
    }

    public TimeZoneViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycenter_adapter_time_zone, parent, false);
        return new TimeZoneViewHolder(view);
    }

    public void bindViewHolder(TimeZoneViewHolder holder, int position) {
        // The cast assumes every item in data is a TimeZoneInfo.
        holder.bind((TimeZoneInfo) data.get(position), position);
    }

    /**
     * Rows are not refreshed here; call notifyDataSetChanged afterwards if the list is already on
     * screen.
     */
    public void setSelectedZone(TimeZoneInfo zone) {
        selectedZone = zone;
    }
}
