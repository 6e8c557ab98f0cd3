package com.neusoft.si.base.net;

public final class R {
    public static final class string {
        public static final int si_base_core_app_name = 2131362263;
        public static final int si_base_net_app_name = 2131362264;
        public static final int si_base_net_time_out_2_toast_msg = 2131362265;
        public static final int si_base_net_time_out_ping_dest = 2131362266;
    }
}
