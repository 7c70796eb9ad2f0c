/*
 * Base for the app's fragments that fixes the order in which a view is built and torn down.
 * onCreateView inflates the layout the subclass names. onViewCreated binds ButterKnife fields,
 * optionally registers with the default EventBus, then calls initView, initData and initListener
 * in that order, so loading can rely on set-up views and listeners can rely on both. onDestroyView
 * undoes the binding and the registration.
 */
package com.qz.jiecao.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有fragment的基类
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored at attach so subclasses can reach a context and the activity for toasts,
        // resources and requests.
        mContext = context;
        mActivity = getActivity();
    }

    /**
     * @return 布局文件,为0时没有界面
     */
    protected abstract int attachLayoutRes();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null view the framework does not call onViewCreated, so a layout of 0 also skips
        // binding, EventBus registration and all three init hooks.
        if (attachLayoutRes() == 0) {
            return null;
        }
        return inflater.inflate(attachLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        // A subclass returning true must declare at least one @Subscribe method, because EventBus
        // refuses to register an object that has none.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        initListener();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /**
     * @return 是否注册EventBus
     */
    protected boolean useEventBus() {
        return false;
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // useEventBus has to return the same value here as it did at registration, or unregister
        // runs for an object that was never registered.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
