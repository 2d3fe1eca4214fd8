// Replacement of the image loading library (com.bumptech.glide, shrunk name of StringSignature).
package com.bumptech.glide.g;

import com.bumptech.glide.signature.StringSignature;

public class c_2 extends StringSignature {

    public c_2(String signature) {
        super(signature);
    }
}
