package com.mivorio.dev660614.app720583;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(f_2 fVar) {
        // Prefer full ARGB_8888 decoding
        fVar.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
