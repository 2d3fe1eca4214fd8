// Replacement of the image loading library (com.bumptech.glide, shrunk name of the transition
// type): the transition handed to a shrunk-name target (f.b.g).
package com.bumptech.glide.f.a;

public interface c_2<R> {
}
