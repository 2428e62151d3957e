/*
 * onCreateView inflates getLayoutResId into rootView and keeps the host activity as context.
 * onViewCreated then runs the initViews hook, so subclasses look up their views on rootView there.
 */
package com.lannoza.buttworkout.view.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment class
 * Define some common behaviors for all fragments
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected View rootView;
    protected int layoutResId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public int getLayoutResId(){
        return layoutResId;
    }

    public void initViews(){

    }

}
