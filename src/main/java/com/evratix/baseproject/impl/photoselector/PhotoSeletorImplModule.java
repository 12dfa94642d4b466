/*
 * Supplies each request for a photo selector with a new instance built from the listener, fragment
 * and crop shape given to the constructor.
 */
package com.evratix.baseproject.impl.photoselector;

import androidx.fragment.app.Fragment;

import dagger.Module;
import dagger.Provides;

/**
 * The photo selector of a fragment.
 */
@Module
public class PhotoSeletorImplModule {

    private final PhotoSelectorImpl.IPhotoBackListener mListener;
    private final Fragment mFragment;
    private final int mCropShape;

    public PhotoSeletorImplModule(PhotoSelectorImpl.IPhotoBackListener listener, Fragment fragment, int cropShape) {
        mListener = listener;
        mFragment = fragment;
        mCropShape = cropShape;
    }

    @Provides
    public PhotoSelectorImpl providePhotoSelectorImpl() {
        // The provider has no scope annotation, so every request builds a separate selector.
        return new PhotoSelectorImpl(mListener, mFragment, mCropShape);
    }
}
