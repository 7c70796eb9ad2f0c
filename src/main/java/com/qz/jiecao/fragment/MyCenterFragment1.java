/*
 * Bare BaseFragment subclass that adds only a layout resource of 0.
 */
package com.qz.jiecao.fragment;

/**
 * 类描述：个人中心fragment
 */

public class MyCenterFragment1 extends BaseFragment {
    @Override
    protected int attachLayoutRes() {
        return 0;
    }
}
