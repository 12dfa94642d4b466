/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves, with the members of the fork this
 * app was written against.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Images full screen, a page each, over a dark ground; the page shown follows the image it was
 * opened from.
 */
public class ImageViewerPopupView extends BasePopupView {

    public List<Object> urls = new ArrayList<>();
    public XPopupImageLoader imageLoader;
    public PhotoView snapshotView;
    public ViewPager pager;
    public TextView tv_pager_indicator;
    public int position;
    public int bgColor = Color.rgb(0x32, 0x34, 0x37);
    public boolean isInfinite;
    /**
     * isShowIndicator, isShowPlaceholder and isShowSaveBtn are read nowhere in this stub: the
     * indicator always shows and no save button is drawn, unlike XPopup.
     */
    public boolean isShowIndicator = true;
    public boolean isShowPlaceholder = true;
    public boolean isShowSaveBtn = true;
    protected ImageView srcView;
    protected OnSrcViewUpdateListener srcViewUpdateListener;
    private View mCurrentView;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls = urls;
        return this;
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    /** The image on the page below that the viewer now shows. */
    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    public View getmCurrentView() {
        return mCurrentView;
    }

    @Override
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void createContent() {
        // Taps on the dark ground no longer dismiss; only a tap on an image does. The snapshot
        // stays hidden, with none of the library's zoom from and back to the source image.
        setOnClickListener(null);
        snapshotView = new PhotoView(getContext());
        snapshotView.setVisibility(INVISIBLE);
        if (srcView != null) {
            snapshotView.setImageDrawable(srcView.getDrawable());
        }
        pager = new ViewPager(getContext());
        pager.setId(generateViewId());
        tv_pager_indicator = new TextView(getContext());
        tv_pager_indicator.setTextColor(Color.WHITE);
        addView(snapshotView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tv_pager_indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return isInfinite ? Integer.MAX_VALUE / 2 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                return getInstantateItemView(container, page);
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                container.removeView((View) object);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int page, Object object) {
                mCurrentView = (View) object;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                position = page;
                showIndicator();
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, page);
                }
            }
        });
        pager.setCurrentItem(position, false);
        showIndicator();
    }

    private void showIndicator() {
        tv_pager_indicator.setText((position % Math.max(1, urls.size()) + 1) + "/" + urls.size());
    }

    @Override
    protected void onCreate() {
        setBackgroundColor(bgColor);
    }

    /** The page's view at position, added to the container. */
    protected Object getInstantateItemView(ViewGroup container, int page) {
        PhotoView photoView = new PhotoView(container.getContext());
        if (imageLoader != null) {
            imageLoader.loadImage(page, urls.get(isInfinite ? page % urls.size() : page), photoView, snapshotView);
        }
        photoView.setOnClickListener(v -> dismiss());
        photoView.setOnLongClickListener(v -> onImageLongClicked(page));
        container.addView(photoView);
        return photoView;
    }

    /** A long press on the image at position; true when it was handled. */
    protected boolean onImageLongClicked(int page) {
        return false;
    }

    /** Saves the image shown into the app's pictures folder. */
    protected void save() {
        // Nothing in this stub calls save, and it asks for no storage permission, unlike XPopup,
        // whose save button asks for one.
        Object url = urls.get(isInfinite ? position % urls.size() : position);
        new Thread(() -> {
            File file = imageLoader == null ? null : imageLoader.getImageFile(getContext(), url);
            boolean saved = false;
            if (file != null) {
                File folder = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try {
                    Files.copy(file.toPath(), new File(folder, System.currentTimeMillis() + ".jpg").toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
                    saved = true;
                } catch (IOException e) {
                    saved = false;
                }
            }
            boolean done = saved;
            post(() -> Toast.makeText(getContext(), done ? "Saved" : "Not saved", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
