/*
 * Drives a ViewComponent from the fragment lifecycle: onAttach asks the subclass for it through
 * getComponent and binds it, then view creation, resume and pause are forwarded as onShow,
 * onResume and onPause, and onDetach unbinds it. Because the component is fetched only in
 * onAttach, every later callback relies on that having run first.
 */
package com.renvozo.yupa.module.main.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renvozo.voicelive.common.base.lifecycle.ComponentProvider;
import com.renvozo.voicelive.common.base.lifecycle.ViewComponent;

public abstract class BaseFragment extends Fragment implements ComponentProvider {
    private ViewComponent component;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        component = getComponent();
        component.bind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        component.onShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        component.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        component.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        component.unbind();
    }

    @Nullable
    @Override
    public Context getContext() {
        // Context comes from the host activity, so it is null while detached.
        return getActivity();
    }
}
