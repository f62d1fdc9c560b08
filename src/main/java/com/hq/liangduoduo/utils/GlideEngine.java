/*
 * Loads images through Glide for PictureSelector's ImageEngine callbacks and for the app's own
 * avatars, and createGlideEngine hands out one shared instance. Plain and grid loads go straight
 * into the ImageView, and grid loads are resized to 200x200 and centre-cropped. The folder cover
 * is decoded as a bitmap and wrapped in a rounded drawable. The preview load decodes a bitmap and
 * uses its width and height to choose between the subsampling long-image view and the ordinary
 * ImageView, reporting loading start and end to an optional callback. The class keeps no state
 * besides its instance.
 */
package com.hq.liangduoduo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Image loading with Glide: PictureSelector's {@link ImageEngine} and the app's own images and avatars.
 */
public class GlideEngine implements ImageEngine {
    /**
     * The engine holds no fields, so every caller can share one instance.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // No override is given, so Glide sizes the request from the ImageView's own size.
        Glide.with(context).load(url).into(imageView);
    }

    /** Big-image preview: a long image goes to the subsampling view, others to the ImageView. */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap makes setResource receive a Bitmap, whose width and height drive the choice
        // between the long-image view and the ImageView.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // Calling super keeps ImageViewTarget's placeholder handling, and the callback may
                // be null, so every use of it is guarded.
                super.onLoadStarted(placeholder);
                if (callback != null) callback.onShowLoading();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // Hiding the loading on failure keeps the spinner from staying up when the image
                // never arrives.
                if (callback != null) callback.onHideLoading();
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // Loading is hidden before the null check, so a null bitmap still ends the
                // spinner.
                if (callback != null) callback.onHideLoading();
                if (resource == null) return;
                // Without a long-image view every bitmap counts as normal, so the ImageView shows
                // it.
                boolean longImage = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // Exactly one of the two views ends up visible: the long view for a long image,
                // the ImageView otherwise.
                if (longImageView != null) longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                if (!longImage) {
                    imageView.setImageBitmap(resource);
                    return;
                }
                // For a long image the subsampling view gets quick scale, zoom, a 100 ms
                // double-tap zoom centred on the tap area, and centre-crop as its minimum scale
                // type.
                longImageView.setQuickScaleEnabled(true);
                longImageView.setZoomEnabled(true);
                longImageView.setDoubleTapZoomDuration(100);
                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                // The bitmap is passed with an explicit initial state of scale 0, centre (0,0) and
                // no rotation, instead of any state the view kept from before.
                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
            }
        });
    }

    /** Album cover of the folder list: small, centre-cropped, rounded corners. */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // override(180, 180) combined with sizeMultiplier(0.5f) halves the requested size, so the
        // cover is decoded at about 90x90 and centre-cropped.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().sizeMultiplier(0.5f)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // setResource is overridden so the bitmap is shown inside a
                        // RoundedBitmapDrawable with a corner radius of 8 pixels, instead of being
                        // set directly.
                        RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        rounded.setCornerRadius(8);
                        imageView.setImageDrawable(rounded);
                    }
                });
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid thumbnails are fixed at 200x200 and centre-cropped, so every cell is decoded at the
        // same size whatever the source.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    /** An avatar, cropped to a circle. */
    public void loadImagePortrait(Context context, String url, ImageView imageView) {
        // circleCropTransform crops the avatar to a circle before it reaches the view.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
