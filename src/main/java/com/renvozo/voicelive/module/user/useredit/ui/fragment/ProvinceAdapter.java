/*
 * Turns a list of provinces into ListView rows, each with the province name and an arrow shown
 * only when the province has cities. getView follows the view-holder pattern: it inflates and tags
 * a row only when no recycled view is passed, and otherwise reuses the holder in the recycled
 * row's tag. A null list counts as empty, and the ids come from each province's id field.
 */
package com.renvozo.voicelive.module.user.useredit.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.location.Place;

import java.util.ArrayList;

public class ProvinceAdapter extends BaseAdapter {
    private ArrayList<Place.Province> provinces;

    ProvinceAdapter(ArrayList<Place.Province> provinces) {
        this.provinces = provinces;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so no positions are requested.
        return provinces != null ? provinces.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return provinces != null ? provinces.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Positions past the end and null entries both give id 0 instead of throwing.
        if (provinces != null && provinces.size() > position) {
            Place.Province province = provinces.get(position);
            if (province != null) {
                return province.id;
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProvinceViewHolder holder;
        View rowView;
        // New rows are inflated and tagged with a holder; recycled rows reuse theirs and skip
        // findViewById.
        if (convertView == null) {
            holder = new ProvinceViewHolder();
            rowView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.voice_city_select_city_item, parent, false);
            holder.titleView = (TextView) rowView.findViewById(R.id.tvw_item_title);
            holder.arrowView = (ImageView) rowView.findViewById(R.id.ivw_arrow);
            rowView.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) convertView.getTag();
            rowView = convertView;
        }

        Place.Province province = (Place.Province) getItem(position);
        if (province != null) {
            holder.titleView.setText(province.name);
        } else {
            // A null province clears any name left over from a recycled row.
            holder.titleView.setText("");
        }
        // A province with 5 cities shows the arrow and one with 0 hides it. INVISIBLE keeps the
        // row layout the same width. With a null city list, the arrow keeps the visibility of the
        // recycled row.
        if (province != null && province.cityArrayList != null) {
            holder.arrowView.setVisibility(province.cityArrayList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        return rowView;
    }

    class ProvinceViewHolder {
        TextView titleView;
        ImageView arrowView;
    }

}
