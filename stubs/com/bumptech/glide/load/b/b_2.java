// Replacement of the image loading library (com.bumptech.glide, shrunk name of the disk cache
// strategy): NONE keeps nothing on disk; the others keep the downloaded source.
package com.bumptech.glide.load.b;

public enum b_2 {
    ALL, NONE, SOURCE, RESULT;

    public boolean cachesSource() {
        return this != NONE;
    }
}
