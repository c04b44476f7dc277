package com.selnolix.common.sourcetools;

import android.content.Context;
import android.os.Build;

public final class SelnolixAddonAdapter {
    private static final SelnolixAddonAdapter INSTANCE = new SelnolixAddonAdapter();

    public static SelnolixAddonAdapter getInstance() {
        return INSTANCE;
    }

    /**
     * The device's platform (its hardware name), which picks the search host.
     */
    public String getPlatFormName(Context context) {
        return Build.HARDWARE;
    }
}
