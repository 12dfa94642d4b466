/*
 * Abstract base activity for Markdown editor screens. Subclasses supply the fragment, and this
 * class forwards back presses and activity results to that fragment.
 */
package com.evratix.thinksnsplus.modules.markdown_editor;

import android.content.Intent;

import com.evratix.baseproject.base.TSActivity;

/**
 * 基础Markdown编辑界面 活动基类
 */
public abstract class BaseMarkdownActivity<P extends MarkdownPresenter, F extends MarkdownFragment>
        extends TSActivity<P, F> {

    /**
     * 创建本界面的Fragment
     * @return 本界面fragment
     */
    public abstract F createFragment();


    /**
     * Left empty, so this activity performs no dependency injection of its own.
     */
    @Override
    public void componentInject() {
    }

    @Override
    public F getFragment() {
        // Delegates to the subclass on every call rather than caching a fragment here.
        return createFragment();
    }

    // region 返回处理

    @Override
    public void onBackPressed() {
        // 返回事件交给Fragment处理
        mContanierFragment.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs after the superclass handler, so both the activity and its fragment see each
        // result.
        mContanierFragment.onActivityResult(requestCode, resultCode, data);
    }

    // endregion
}
