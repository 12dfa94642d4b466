/*
 * Builds a bare FrameLayout as the screen, puts the fragment from getFragment() in it, then runs
 * componentInject() and initData() in that order. Back presses go first to the fragment when it is
 * a TSFragment.
 */
package com.evratix.baseproject.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.evratix.common.base.BaseActivity;
import com.evratix.thinksnsplus.R;

/**
 * An activity that shows one fragment and injects its presenter.
 */
public abstract class TSActivity<P, F extends Fragment> extends BaseActivity<P> {

    protected F mContanierFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_fragment_container);
        setContentView(container);
        // This runs on every create, so after recreation a new fragment replaces the one the
        // fragment manager restored.
        mContanierFragment = getFragment();
        if (mContanierFragment != null) {
            // commitNow attaches the fragment before componentInject() runs.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragment_container, mContanierFragment)
                    .commitNow();
        }
        componentInject();
        initData();
    }

    protected abstract F getFragment();

    protected abstract void componentInject();

    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        if (mContanierFragment instanceof TSFragment && ((TSFragment) mContanierFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
