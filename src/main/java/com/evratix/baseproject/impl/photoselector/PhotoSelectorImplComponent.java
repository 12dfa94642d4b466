/*
 * Exposes the photo selector that a fragment's component builds for it.
 */
package com.evratix.baseproject.impl.photoselector;

/**
 * Gives a fragment its photo selector.
 */
public interface PhotoSelectorImplComponent {
    PhotoSelectorImpl photoSelectorImpl();
}
