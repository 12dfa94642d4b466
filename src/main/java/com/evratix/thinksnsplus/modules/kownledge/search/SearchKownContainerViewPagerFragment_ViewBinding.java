/*
 * Binds the search fragment's history container. The constructor looks up fragment_container in
 * the source view and stores it on the target. unbind drops the reference to the target.
 */
package com.evratix.thinksnsplus.modules.kownledge.search;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evratix.thinksnsplus.R;

public class SearchKownContainerViewPagerFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private SearchKownContainerViewPagerFragment target;

  @UiThread
  public SearchKownContainerViewPagerFragment_ViewBinding(SearchKownContainerViewPagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a FrameLayout, naming
    // mHistoryFrame in the error.
    target.mHistoryFrame = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mHistoryFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKownContainerViewPagerFragment target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
