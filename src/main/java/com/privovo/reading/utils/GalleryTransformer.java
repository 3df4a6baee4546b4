/*
 * Scales each gallery item by its distance from the center.
 */
package com.privovo.reading.utils;

import android.view.View;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

/**
 * Shrinks gallery items as they move away from the middle, so the selected one stands out.
 */
public class GalleryTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        // A fraction of 0 gives full size, ±1 gives 0.8 and ±2 gives 0.6; both sides shrink alike.
        float scale = 1 - 0.2f * Math.abs(fraction);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
