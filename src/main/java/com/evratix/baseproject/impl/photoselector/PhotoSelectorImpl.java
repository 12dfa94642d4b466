/*
 * Runs one pick at a time for its fragment. getPhotoListFromSelector() records the limit and the
 * pictures already chosen and starts the system picker, and the fragment must forward its
 * onActivityResult() here. Each result is copied into the app's cache directory and has its size
 * and type read without decoding its pixels. The listener then receives the earlier pictures
 * followed by the new ones, or a failure message if a copy fails.
 */
package com.evratix.baseproject.impl.photoselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.Photo;

/**
 * Picks pictures with the system's picker for a fragment, and hands them to its listener as
 * local files.
 */
public class PhotoSelectorImpl {

    public static final int REQUEST_PHOTOS = 1000;

    /** The page that asked last, so a result passed on by event reaches only it. */
    public static String CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME;

    /** Told the pictures picked, or why there are none. */
    public interface IPhotoBackListener {
        void getPhotoSuccess(List<? extends ImageBean> photoList);

        void getPhotoFailure(String errorMsg);
    }

    private final IPhotoBackListener mListener;
    private final Fragment mFragment;
    /**
     * The total limit, kept between the request and its result.
     */
    private int mMaxCount;
    /**
     * The earlier pictures of the current request, replaced on each new request.
     */
    private final List<ImageBean> mSelected = new ArrayList<>();

    public PhotoSelectorImpl(IPhotoBackListener listener, Fragment fragment, int cropShape) {
        mListener = listener;
        mFragment = fragment;
    }

    /**
     * Opens the picker for up to maxCount pictures in all; the listener gets the selected ones
     * (photos already picked, or null) followed by the new picks.
     */
    public void getPhotoListFromSelector(int maxCount, ArrayList<?> selected) {
        mMaxCount = maxCount;
        mSelected.clear();
        // Each entry must be a Photo with a readable path; a null list counts as none.
        for (Object photo : selected == null ? new ArrayList<>() : selected) {
            mSelected.add(describe(new File(((Photo) photo).getPath())));
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount - mSelected.size() > 1);
        mFragment.startActivityForResult(intent, REQUEST_PHOTOS);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PHOTOS || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // Multiple picks arrive as clip data. A single pick may come only through getData(), which
        // is used when the clip gave nothing, so no pick is counted twice.
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        List<ImageBean> photos = new ArrayList<>(mSelected);
        // The number of places left, never below 0, with a limit under 1 counted as 1. For
        // example, a limit of 9 with 3 chosen leaves 6, so 8 picks keep the first 6; a limit of 1
        // with 2 chosen leaves 0.
        int room = Math.max(0, Math.max(1, mMaxCount) - mSelected.size());
        try {
            for (Uri uri : uris.subList(0, Math.min(uris.size(), room))) {
                photos.add(copy(uri));
            }
        } catch (IOException e) {
            // One failed copy fails the whole result, and none of the picks is passed on.
            mListener.getPhotoFailure(e.getMessage());
            return;
        }
        mListener.getPhotoSuccess(photos);
    }

    private ImageBean copy(Uri uri) throws IOException {
        // Each copy gets a new name under the cache directory; requireContext() throws if the
        // fragment is detached.
        File file = new File(mFragment.requireContext().getCacheDir(), "photo_" + System.nanoTime());
        try (InputStream in = mFragment.requireContext().getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return describe(file);
    }

    private static ImageBean describe(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header, so the options get the size and type without a bitmap being made.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        ImageBean bean = new ImageBean();
        bean.setImgUrl(file.getPath());
        bean.setImgMimeType(options.outMimeType);
        bean.setWidth(options.outWidth);
        bean.setHeight(options.outHeight);
        return bean;
    }
}
