package com.neusoft.si.base.core;

public final class R {

    public static final class string {
        public static final int si_base_core_app_name = 2131362263;
    }
}
