// Replacement of the image loading library (com.bumptech.glide): the disk cache strategy. NONE
// keeps nothing on disk; the others keep the downloaded source.
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    ALL, NONE, SOURCE, RESULT;

    public boolean cacheSource() {
        // RESULT answers true here too, whereas Glide keeps only the transformed result for
        // RESULT, not the source.
        return this != NONE;
    }
}
