/*
 * Hosts a single fragment in the layout given to the FragmentActivity constructor. Subclasses
 * supply the fragment through createFragment(), which onCreate adds only on a fresh start, because
 * after recreation the fragment manager restores the fragment already shown.
 */
package com.evratix.baseproject.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evratix.thinksnsplus.R;

/**
 * A screen that holds one fragment, made by createFragment() when the screen first starts.
 */
public abstract class FragmentContainerActivity extends FragmentActivity {

    public FragmentContainerActivity() {
        super(R.layout.activity_fragment_container);
    }

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, createFragment()).commitNow();
        }
    }
}
