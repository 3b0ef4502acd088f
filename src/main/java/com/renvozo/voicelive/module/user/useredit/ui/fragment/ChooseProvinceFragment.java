/*
 * Shows the provinces of one country and reports the tapped province to a registered listener.
 * newInstance stores the country under the COUNTRY key, and onCreate takes its province list. The
 * first onCreateView inflates the shared layout, binds the views, sets a ProvinceAdapter over that
 * list, wires item and back clicks, and restores saved state. Later calls reuse the cached root
 * view after detaching and rebinding it. currentChoice and shownChoice go to and come from the
 * bundle under curChoice and shownChoice, but item clicks here do not change them.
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
import com.renvozo.voicelive.module.user.useredit.contract.ProvinceListPresenter;
import com.renvozo.voicelive.module.user.useredit.contract.ProvinceListView;
import com.renvozo.voicelive.module.user.useredit.presenter.ChooseProvincePresenter;

import java.util.ArrayList;

public class ChooseProvinceFragment extends MvpBaseFragment<ChooseProvincePresenter, ProvinceListPresenter> implements AdapterView.OnItemClickListener, ProvinceListView {

    private Unbinder unbinder;

    @BindView(R.id.layout_content)
    View layoutContent;
    @BindView(R.id.city_select_lv)
    ListView listView;
    @BindView(R.id.imageview_navigation_back)
    ImageView imageViewNavigationBack;
    /**
     * Root view kept across view recreations so setup runs only on the first inflation.
     */
    private View rootView;


    /**
     * The same list object the country holds, also shared by reference with the adapter.
     */
    private ArrayList<Place.Province> provinces;
    private OnProvinceSelectedListener listener;

    /**
     * Stays 0 unless a saved bundle supplies another value, since onItemClick does not update it.
     */
    private int currentChoice = 0;
    private int shownChoice = -1;

    public static ChooseProvinceFragment newInstance(Place.Country country) {
        ChooseProvinceFragment fragment = new ChooseProvinceFragment();
        Bundle bundle = new Bundle();
        // This key must match the one onCreate reads.
        bundle.putSerializable("COUNTRY", country);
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
        // Expects the country that newInstance put in the arguments, so the fragment has to be
        // created through newInstance.
        Place.Country country = (Place.Country) getArguments().getSerializable("COUNTRY");
        provinces = country.provinceArrayList;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse path: a view can have one parent only, so it is detached before being returned
        // again, then rebound.
        if (rootView != null) {
            // Reuse the previously inflated view, detaching it from its old parent
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_city_select, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        applyStatusBarPadding(layoutContent);
        setupList();
        setupListeners();
        // Runs after the list is set up and only on first inflation; the reuse path keeps the
        // values already in the fields.
        restoreState(savedInstanceState);
        return rootView;
    }

    private void setupList() {
        listView.setAdapter(new ProvinceAdapter(provinces));
    }

    private void setupListeners() {
        listView.setOnItemClickListener(this);

        imageViewNavigationBack.setOnClickListener(v -> goBack());
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The defaults 0 and -1 match the field initializers, so a bundle without these keys
            // leaves the state as it was on creation.
            int cur = savedInstanceState.getInt("curChoice", 0);
            int shown = savedInstanceState.getInt("shownChoice", -1);
            this.currentChoice = cur;
            this.shownChoice = shown;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions past the end of the province list are ignored.
        if (position < provinces.size()) {
            Place.Province choice = provinces.get(position);
            if (listener != null) {
                listener.onProvinceSelected(choice);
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

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setListener(OnProvinceSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnProvinceSelectedListener {
        void onProvinceSelected(Place.Province province);
    }

    /**
     * Pops the back stack only while isViewActive() is true and an activity is attached.
     */
    public void goBack() {
        if (isViewActive() && getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; onCreateView binds them again if the cached view is reused.
        unbinder.unbind();
    }
}
