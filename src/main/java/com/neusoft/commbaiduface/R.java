package com.neusoft.commbaiduface;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class style {
        public static final int CustomLoadingTheme=0x7f0b00ea;
        public static final int LoadingActivityTheme=0x7f0b00ef;
        public static final int Theme_NoTitle=0x7f0b0159;
        public static final int si_base_update_AppTheme_Translucent=0x7f0b01bf;
    }
    public static final class string {
        public static final int api_neupaas=0x7f0a0088;
        public static final int detect_face_in=0x7f0a00b0;
        public static final int detect_head_down=0x7f0a00b1;
        public static final int detect_head_left=0x7f0a00b2;
        public static final int detect_head_right=0x7f0a00b3;
        public static final int detect_head_up=0x7f0a00b4;
        public static final int detect_keep=0x7f0a00b5;
        public static final int detect_low_light=0x7f0a00b6;
        public static final int detect_no_face=0x7f0a00b7;
        public static final int detect_occ_face=0x7f0a00b8;
        public static final int detect_standard=0x7f0a00b9;
        public static final int detect_timeout=0x7f0a00ba;
        public static final int detect_zoom_in=0x7f0a00bb;
        public static final int detect_zoom_out=0x7f0a00bc;
        public static final int liveness_eye=0x7f0a012e;
        public static final int liveness_eye_left=0x7f0a012f;
        public static final int liveness_eye_right=0x7f0a0130;
        public static final int liveness_good=0x7f0a0131;
        public static final int liveness_head_down=0x7f0a0132;
        public static final int liveness_head_left=0x7f0a0133;
        public static final int liveness_head_left_right=0x7f0a0134;
        public static final int liveness_head_right=0x7f0a0135;
        public static final int liveness_head_up=0x7f0a0136;
        public static final int liveness_mouth=0x7f0a0137;
        public static final int msg_error_common_refresh_token_failed_tip=0x7f0a0194;
        public static final int msg_error_face_compare=0x7f0a0195;
        public static final int msg_error_face_live=0x7f0a0196;
        public static final int msg_error_face_search=0x7f0a0197;
        public static final int msg_error_iscallback_auth_failed=0x7f0a0198;
        public static final int msg_error_iscallback_net_failed=0x7f0a0199;
        public static final int msg_error_iscallback_unknown_failed=0x7f0a019a;
        public static final int msg_error_isrestadapter_check_net=0x7f0a019b;
        public static final int si_base_core_app_name=0x7f0a01d7;
        public static final int si_base_net_app_name=0x7f0a01d8;
        public static final int si_base_net_time_out_2_toast_msg=0x7f0a01d9;
        public static final int si_base_net_time_out_ping_dest=0x7f0a01da;
    }
    public static final class raw {
        public static final int detect_face_in=0x7f080002;
        public static final int face_good=0x7f080003;
        public static final int liveness_eye=0x7f080005;
        public static final int liveness_head_down=0x7f080006;
        public static final int liveness_head_left=0x7f080007;
        public static final int liveness_head_left_right=0x7f080008;
        public static final int liveness_head_right=0x7f080009;
        public static final int liveness_head_up=0x7f08000a;
        public static final int liveness_mouth=0x7f08000b;
    }
    public static final class mipmap {
        public static final int bg_face_round=0x7f030000;
        public static final int ic_camera_change=0x7f03000d;
        public static final int ic_close=0x7f03000e;
        public static final int ic_close_ext=0x7f03000f;
        public static final int ic_disable_sound=0x7f030010;
        public static final int ic_disable_sound_ext=0x7f030011;
        public static final int ic_enable_sound=0x7f030012;
        public static final int ic_enable_sound_ext=0x7f030013;
        public static final int ic_success=0x7f030014;
        public static final int ic_warning=0x7f030015;
    }
    public static final class layout {
        public static final int activity_face_detect=0x7f04003d;
        public static final int activity_face_detect_v3100=0x7f04003e;
        public static final int activity_face_liveness=0x7f04003f;
        public static final int activity_face_liveness_v3100=0x7f040040;
        public static final int activity_loading=0x7f040048;
        public static final int module_face_view_wait_pd=0x7f0400d4;
    }
    public static final class id {
        public static final int change_iv=0x7f10011e;
        public static final int detect_bottom_tips=0x7f10011d;
        public static final int detect_close=0x7f100118;
        public static final int detect_face_round=0x7f10011b;
        public static final int detect_result_image_layout=0x7f10011a;
        public static final int detect_root_layout=0x7f100111;
        public static final int detect_sound=0x7f100119;
        public static final int detect_success_image=0x7f10011f;
        public static final int detect_surface_layout=0x7f100112;
        public static final int detect_surface_overlay=0x7f100117;
        public static final int detect_surface_overlay_image=0x7f100114;
        public static final int detect_surface_overlay_layout=0x7f100115;
        public static final int detect_surface_view=0x7f100113;
        public static final int detect_tips=0x7f100116;
        public static final int detect_top_tips=0x7f10011c;
        public static final int dialog_view=0x7f1003c0;
        public static final int img=0x7f10036d;
        public static final int liveness_bottom_tips=0x7f10012c;
        public static final int liveness_close=0x7f100127;
        public static final int liveness_face_round=0x7f10012a;
        public static final int liveness_result_image_layout=0x7f100129;
        public static final int liveness_root_layout=0x7f100120;
        public static final int liveness_sound=0x7f100128;
        public static final int liveness_success_image=0x7f10012d;
        public static final int liveness_surface_layout=0x7f100121;
        public static final int liveness_surface_overlay=0x7f100126;
        public static final int liveness_surface_overlay_image=0x7f100123;
        public static final int liveness_surface_overlay_layout=0x7f100124;
        public static final int liveness_surface_view=0x7f100122;
        public static final int liveness_tips=0x7f100125;
        public static final int liveness_top_tips=0x7f10012b;
        public static final int tipTextView=0x7f1003c1;
    }
    public static final class drawable {
        public static final int bg_tips=0x7f020078;
        public static final int bg_tips_no=0x7f020079;
        public static final int module_face_loading_1001=0x7f02020a;
        public static final int module_face_loading_10010=0x7f02020b;
        public static final int module_face_loading_10011=0x7f02020c;
        public static final int module_face_loading_10012=0x7f02020d;
        public static final int module_face_loading_1002=0x7f02020e;
        public static final int module_face_loading_1003=0x7f02020f;
        public static final int module_face_loading_1004=0x7f020210;
        public static final int module_face_loading_1005=0x7f020211;
        public static final int module_face_loading_1006=0x7f020212;
        public static final int module_face_loading_1007=0x7f020213;
        public static final int module_face_loading_1008=0x7f020214;
        public static final int module_face_loading_1009=0x7f020215;
        public static final int module_face_loading_bk=0x7f020216;
        public static final int module_face_progress_wait=0x7f020217;
    }
    public static final class color {
        public static final int transparent=0x7f0e025e;
        public static final int white=0x7f0e0274;
    }
    public static final class array {
        public static final int commsiface_http=0x7f0f0000;
    }
}
