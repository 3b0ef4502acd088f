/*
 * Turns a list of countries into ListView rows, each with the country name and an arrow that shows
 * only when the country has provinces. getView follows the view-holder pattern: it inflates and
 * tags a row only when no recycled view is given, and otherwise reuses the holder in the recycled
 * row's tag. A null list counts as empty, and the ids come from each country's id field.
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

import java.util.List;

public class CountryAdapter extends BaseAdapter {
    private List<Place.Country> countries;

    CountryAdapter(List<Place.Country> countries) {
        this.countries = countries;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so no positions are requested.
        return countries != null ? countries.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return countries != null ? countries.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Positions past the end and null entries both give id 0 instead of throwing.
        if (countries != null && countries.size() > position) {
            Place.Country country = countries.get(position);
            if (country != null) {
                return country.id;
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CountryViewHolder holder;
        View rowView;
        // New rows are inflated and tagged with a holder; recycled rows reuse theirs and skip
        // findViewById.
        if (convertView == null) {
            holder = new CountryViewHolder();
            rowView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.voice_city_select_city_item, parent, false);
            holder.titleView = (TextView) rowView.findViewById(R.id.tvw_item_title);
            holder.arrowView = (ImageView) rowView.findViewById(R.id.ivw_arrow);
            rowView.setTag(holder);
        } else {
            holder = (CountryViewHolder) convertView.getTag();
            rowView = convertView;
        }

        Place.Country country = (Place.Country) getItem(position);
        if (country != null) {
            holder.titleView.setText(country.name);
        } else {
            // A null country clears any name left over from a recycled row.
            holder.titleView.setText("");
        }
        // A country with 3 provinces shows the arrow and one with 0 hides it. INVISIBLE keeps the
        // row layout the same width. When the province list is null, the arrow keeps whatever
        // visibility the recycled row had.
        if (country != null && country.provinceArrayList != null) {
            holder.arrowView.setVisibility(country.provinceArrayList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        return rowView;
    }

    class CountryViewHolder {
        TextView titleView;
        ImageView arrowView;
    }

}
