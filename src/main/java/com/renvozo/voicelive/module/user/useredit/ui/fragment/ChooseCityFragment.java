/*
 * Shows the cities of one province in a list and reports the tapped city to a registered listener.
 * newInstance stores the province in the arguments, and onCreate takes its city list. The first
 * onCreateView inflates the layout, binds the views, gives the list a CityAdapter over that same
 * city list, and wires item and back-button clicks. Later onCreateView calls reuse the cached root
 * view, only detaching it from its old parent and rebinding. The tapped position is kept in
 * currentChoice and is saved to and restored from the instance-state bundle together with
 * shownChoice.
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
import com.renvozo.voicelive.common.utils.location.Place;
import com.renvozo.voicelive.module.user.useredit.contract.CityListPresenter;
import com.renvozo.voicelive.module.user.useredit.contract.CityListView;
import com.renvozo.voicelive.module.user.useredit.presenter.ChooseCityPresenter;

import java.util.ArrayList;

/**
 * 选择城市Fragment
 */

public class ChooseCityFragment extends MvpBaseFragment<ChooseCityPresenter, CityListPresenter> implements AdapterView.OnItemClickListener, CityListView {
    /**
     * Argument key that newInstance writes the province under and onCreate reads it back from, so
     * both sides must use this one value.
     */
    private static String provinceArgKey = "PROVINCE";

    private Unbinder unbinder;

    @BindView(R.id.layout_content)
    View layoutContent;
    @BindView(R.id.city_select_lv)
    ListView listView;
    @BindView(R.id.imageview_navigation_back)
    ImageView imageViewNavigationBack;
    /**
     * Root view kept across view recreations, so the list and listeners are set up only on the
     * first inflation.
     */
    private View rootView;


    /**
     * Cities of the province from the arguments. It stays null when no province was passed, and
     * CityAdapter then counts zero rows.
     */
    private ArrayList<Place.City> cities;
    private OnCitySelectedListener listener;

    /**
     * Last tapped position, 0 until a tap or a restore, written to the bundle in
     * onSaveInstanceState.
     */
    private int currentChoice = 0;
    private int shownChoice = -1;

    /**
     * The province travels in the argument bundle so that it is still present when the framework
     * recreates the fragment through its no-argument constructor.
     */
    public static ChooseCityFragment newInstance(Place.Province province) {
        ChooseCityFragment fragment = new ChooseCityFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(provinceArgKey, province);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks avoid the cast when there are no arguments or no province in them, leaving
        // cities null.
        if (getArguments() != null && getArguments().getSerializable(provinceArgKey) != null) {
            Place.Province province = (Place.Province) getArguments().getSerializable(provinceArgKey);
            cities = province.cityArrayList;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a second call, such as a return from the back stack, the cached view is handed back.
        // A view can have only one parent, so it must first be removed from the container it was
        // added to before.
        if (rootView != null) {
            // Reuse the previously inflated view, detaching it from its old parent
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

            // Rebinding is needed because onDestroyView unbinds, which nulls the bound fields.
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_city_select, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        applyStatusBarPadding(layoutContent);
        setupList();
        setupListeners();
        // The restore runs only on first inflation; the reuse branch above keeps the values
        // already in the fields.
        restoreState(savedInstanceState);
        return rootView;
    }

    private void setupList() {
        listView.setAdapter(new CityAdapter(cities));
    }

    private void setupListeners() {
        listView.setOnItemClickListener(this);

        imageViewNavigationBack.setOnClickListener(v -> goBack());
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            int cur = savedInstanceState.getInt("curChoice", 0);
            int shown = savedInstanceState.getInt("shownChoice", -1);
            this.currentChoice = cur;
            this.shownChoice = shown;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Recorded for every position, even one that the bounds check below rejects.
        currentChoice = position;
        // Only positions inside the city list reach the listener; any others are ignored after
        // being recorded.
        if (position < cities.size()) {
            Place.City choice = cities.get(position);
            if (listener != null) {
                listener.onCitySelected(choice);
            }
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //save the current choice values
        outState.putInt("curChoice", currentChoice);
        outState.putInt("shownChoice", shownChoice);
    }


    public void setListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    public interface OnCitySelectedListener {
        void onCitySelected(Place.City city);
    }

    /**
     * Pops the back stack only while isViewActive() is true and an activity is attached, so a late
     * click does nothing.
     */
    public void goBack() {
        if (isViewActive() && getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the reuse path in onCreateView binds them again.
        unbinder.unbind();
    }
}
