/*
 * Holds a presenter of any type, filled through BaseActivity_MembersInjector rather than created
 * here.
 */
package com.evratix.common.base;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

/**
 * An activity with an injected presenter.
 */
public abstract class BaseActivity<P> extends FragmentActivity {

    @Inject
    protected P mPresenter;
}
