/*
 * Lists the countries loaded by CityDataLoader and reports the tapped country to a registered
 * listener. onAttach loads the list. The first onCreateView inflates the shared city-select
 * layout, binds the views, sets a CountryAdapter over the list, and wires item and back-button
 * clicks. Later calls reuse the cached root view after detaching and rebinding it. Unlike the
 * province and city screens, it takes no arguments and keeps no selection state.
 */
package com.renvozo.voicelive.module.user.useredit.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.location.CityDataLoader;
import com.renvozo.voicelive.common.utils.location.Place;
import com.renvozo.voicelive.module.user.useredit.contract.CountryListPresenter;
import com.renvozo.voicelive.module.user.useredit.contract.CountryListView;
import com.renvozo.voicelive.module.user.useredit.presenter.ChooseCountryPresenter;

import java.util.List;

public class ChooseCountryFragment extends MvpBaseFragment<ChooseCountryPresenter, CountryListPresenter> implements AdapterView.OnItemClickListener, CountryListView {

    private Unbinder unbinder;

    @BindView(R.id.layout_content)
    View layoutContent;
    @BindView(R.id.city_select_lv)
    ListView listView;
    @BindView(R.id.imageview_navigation_back)
    ImageView imageViewNavigationBack;

    private View rootView;


    /**
     * Filled in onAttach, which runs before onCreateView, so setupList hands the loaded list to
     * the adapter.
     */
    private List<Place.Country> countries;
    private OnCountrySelectedListener listener;

    /**
     * No arguments are needed because the countries come from CityDataLoader, not from a bundle.
     */
    public static ChooseCountryFragment newInstance() {
        return new ChooseCountryFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs on every attach, before any view exists.
        countries = CityDataLoader.loadCountries(getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have one parent only, so the cached view is removed from its previous
        // container before being returned again.
        if (rootView != null) {
            // Reuse the previously inflated view, detaching it from its old parent
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

            // Gives the cached view a new Unbinder so the bound fields point at it again.
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        // Same layout as the province and city screens; only the adapter and the data differ.
        rootView = inflater.inflate(R.layout.voice_city_select, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        applyStatusBarPadding(layoutContent);
        setupList();
        setupListeners();
        return rootView;
    }

    private void setupList() {
        listView.setAdapter(new CountryAdapter(countries));
    }

    private void setupListeners() {
        listView.setOnItemClickListener(this);

        imageViewNavigationBack.setOnClickListener(v -> goBack());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions past the end of the country list are ignored.
        if (position < countries.size()) {
            Place.Country choice = countries.get(position);
            if (listener != null) {
                listener.onCountrySelected(choice);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; here this happens in onDestroy rather than in
        // onDestroyView.
        unbinder.unbind();
    }

    public void setListener(OnCountrySelectedListener listener) {
        this.listener = listener;
    }

    public interface OnCountrySelectedListener {
        void onCountrySelected(Place.Country country);
    }

    /**
     * Pops the back stack only while isViewActive() is true and an activity is attached.
     */
    public void goBack() {
        if (isViewActive() && getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
