/*
 * Turns a list of cities into ListView rows that show each city's name, using the view-holder
 * pattern. getView inflates a row and stores a holder in its tag only when no recycled view is
 * passed; otherwise it takes the recycled row's holder. A null list counts as empty.
 */
package com.renvozo.voicelive.module.user.useredit.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.location.Place;

import java.util.List;

public class CityAdapter extends BaseAdapter {
    private List<Place.City> cities;

    CityAdapter(List<Place.City> cities) {
        this.cities = cities;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never asked for a position.
        return cities != null ? cities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return cities != null ? cities.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Positions past the end and null entries both give id 0 instead of throwing.
        if (cities != null && cities.size() > position) {
            Place.City city = cities.get(position);
            if (city != null) {
                return city.id;
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CityViewHolder holder;
        View rowView;
        // New rows get inflated and tagged with their holder; recycled rows already carry one,
        // which saves repeated findViewById calls.
        if (convertView == null) {
            holder = new CityViewHolder();
            rowView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.voice_city_select_city_item, parent, false);
            holder.titleView = (TextView) rowView.findViewById(R.id.tvw_item_title);
            rowView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
            rowView = convertView;
        }

        Place.City city = (Place.City) getItem(position);
        if (city != null) {
            holder.titleView.setText(city.name);
        } else {
            // A recycled row may still show an earlier name, so a null city clears the text.
            holder.titleView.setText("");
        }
        return rowView;
    }

    class CityViewHolder {
        TextView titleView;
    }

}
