/*
 * Glide module that turns off manifest-declared module discovery.
 */
package com.neusoft.si.j2clib.base.move;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
