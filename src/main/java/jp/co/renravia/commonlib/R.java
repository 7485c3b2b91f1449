package jp.co.renravia.commonlib;

public final class R {
    public static final class xml {
        public static final int jp_co_renravia_commonlib_image_button=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0090;

        /** 
        Application theme.

 
        <p>All customizations that are NOT specific to a particular API-level can go here.
    
         */
        public static final int AppTheme=0x7f0a0091;
    }
    public static final class string {
        public static final int app_name=0x7f080065;
        public static final int jp_co_renravia_commonlib_attention=0x7f080070;
        public static final int jp_co_renravia_commonlib_copyright_1=0x7f080071;
        public static final int jp_co_renravia_commonlib_copyright_2=0x7f080072;
    }
    public static final class layout {
        public static final int jp_co_renravia_commonlib_bootsplash=0x7f030022;
        public static final int jp_co_renravia_commonlib_logo=0x7f030023;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f0e00d0;
        public static final int scrollView1=0x7f0e00d1;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020105;
        public static final int jp_co_renravia_commonlib_c_ok=0x7f020179;
        public static final int jp_co_renravia_commonlib_image_button=0x7f02017a;
        public static final int jp_co_renravia_commonlib_image_button_push=0x7f02017b;
        public static final int jp_co_renravia_commonlib_mast=0x7f02017c;
        public static final int jp_co_renravia_commonlib_onedroid_sky_logo=0x7f02017d;
        public static final int jp_co_renravia_commonlib_sky_logo=0x7f02017e;
    }
}
