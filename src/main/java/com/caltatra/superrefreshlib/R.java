package com.caltatra.superrefreshlib;

public final class R {
    public static final class array {
        public static final int material_colors = 2131558400;
    }

    public static final class attr {
        public static final int fill_color = 2130772212;
        public static final int layoutManager = 2130772236;
        public static final int mlpb_arrow_height = 2130772142;
        public static final int mlpb_arrow_width = 2130772141;
        public static final int mlpb_background_color = 2130772136;
        public static final int mlpb_enable_circle_background = 2130772140;
        public static final int mlpb_inner_radius = 2130772135;
        public static final int mlpb_max = 2130772144;
        public static final int mlpb_progress = 2130772143;
        public static final int mlpb_progress_color = 2130772137;
        public static final int mlpb_progress_stoke_width = 2130772138;
        public static final int mlpb_progress_text_color = 2130772146;
        public static final int mlpb_progress_text_size = 2130772145;
        public static final int mlpb_progress_text_visibility = 2130772147;
        public static final int mlpb_show_arrow = 2130772139;
        public static final int overlay = 2130772256;
        public static final int progress_color = 2130772213;
        public static final int pull_endless = 2130772258;
        public static final int reverseLayout = 2130772238;
        public static final int show_type = 2130772257;
        public static final int spanCount = 2130772237;
        public static final int stackFromEnd = 2130772239;
    }

    public static final class color {
        public static final int material_blue = 2131492931;
        public static final int material_green = 2131492937;
        public static final int material_red = 2131492945;
        public static final int material_yellow = 2131492946;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230842;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230843;
        public static final int item_touch_helper_swipe_escape_velocity = 2131230844;
    }

    public static final class drawable {
        public static final int item_appinfo_bg = 2130837637;
        public static final int progress_small = 2130837652;
        public static final int refresh_loding = 2130837653;
    }

    public static final class id {
        public static final int defstr = 2131623997;
        public static final int goo = 2131623998;
        public static final int gv_head = 2131624230;
        public static final int invisible = 2131623970;
        public static final int item_touch_helper_previous_elevation = 2131623941;
        public static final int iv_arr = 2131624226;
        public static final int iv_progress = 2131624227;
        public static final int material = 2131623999;
        public static final int tv_normal_refresh_footer_status = 2131624231;
        public static final int tv_time = 2131624229;
        public static final int tv_title = 2131624228;
        public static final int visible = 2131623971;
    }

    public static final class layout {
        public static final int item_def_refresh = 2130968666;
        public static final int item_gooview_refresh = 2130968667;
        public static final int item_load_more = 2130968668;
    }

    public static final class mipmap {
        public static final int list_item_action_pressed = 2130903041;
        public static final int list_item_bg_normal = 2130903042;
        public static final int list_item_bg_pressed = 2130903043;
        public static final int refresh_head_arrow = 2130903044;
        public static final int refresh_loading01 = 2130903045;
        public static final int refresh_loading02 = 2130903046;
        public static final int refresh_loading03 = 2130903047;
        public static final int refresh_loading04 = 2130903048;
        public static final int refresh_loading05 = 2130903049;
        public static final int refresh_loading06 = 2130903050;
        public static final int refresh_loading07 = 2130903051;
        public static final int refresh_loading08 = 2130903052;
        public static final int refresh_loading09 = 2130903053;
        public static final int refresh_loading10 = 2130903054;
        public static final int refresh_loading11 = 2130903055;
        public static final int refresh_loading12 = 2130903056;
        public static final int refresh_stickiness = 2130903057;
        public static final int spinner_small_inner = 2130903058;
        public static final int spinner_small_outer = 2130903059;
    }

    public static final class string {
        public static final int app_name = 2131165233;
    }

    public static final class styleable {
        public static final int CircleProgressBar_mlpb_arrow_height = 7;
        public static final int CircleProgressBar_mlpb_arrow_width = 6;
        public static final int CircleProgressBar_mlpb_background_color = 1;
        public static final int CircleProgressBar_mlpb_enable_circle_background = 5;
        public static final int CircleProgressBar_mlpb_inner_radius = 0;
        public static final int CircleProgressBar_mlpb_max = 9;
        public static final int CircleProgressBar_mlpb_progress = 8;
        public static final int CircleProgressBar_mlpb_progress_color = 2;
        public static final int CircleProgressBar_mlpb_progress_stoke_width = 3;
        public static final int CircleProgressBar_mlpb_progress_text_color = 11;
        public static final int CircleProgressBar_mlpb_progress_text_size = 10;
        public static final int CircleProgressBar_mlpb_progress_text_visibility = 12;
        public static final int CircleProgressBar_mlpb_show_arrow = 4;
        public static final int[] CircleProgressBar = new int[]{2130772135, 2130772136, 2130772137, 2130772138, 2130772139, 2130772140, 2130772141, 2130772142, 2130772143, 2130772144, 2130772145, 2130772146, 2130772147};
        public static final int GooView_fill_color = 0;
        public static final int[] GooView = new int[]{2130772212, 2130772213};
        public static final int GooView_progress_color = 1;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130772236, 2130772237, 2130772238, 2130772239};
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int SuperRefreshLayout_overlay = 0;
        public static final int SuperRefreshLayout_pull_endless = 2;
        public static final int SuperRefreshLayout_show_type = 1;
        public static final int[] SuperRefreshLayout = new int[]{2130772256, 2130772257, 2130772258};
    }
}
