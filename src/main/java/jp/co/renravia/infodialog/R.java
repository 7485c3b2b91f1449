package jp.co.renravia.infodialog;

/** Automatically generated file.
 * All direct changes to the file will be lost.
 */
public final class R {
    public static final class color {
        public static final int jp_co_renravia_infomationdialog_basic_blue2=0x7f0d0032;        
    }
    public static final class drawable {
        public static final int jp_co_renravia_infomationdialog_maru=0x7f02017f;
        public static final int jp_co_renravia_infomationdialog_translucent_background=0x7f020206;        
    }
    public static final class layout {
        public static final int jp_co_renravia_infomationdialog_message_dialog=0x7f030024;        
    }
    public static final class string {
        public static final int jp_co_renravia_infomationdialog_info=0x7f0800e5;        
    }
    public static final class style {
        public static final int jp_co_renravia_infomationdialog_AlertDialog=0x7f0a0176;
        public static final int jp_co_renravia_infomationdialog_MyDialog=0x7f0a0177;
        public static final int jp_co_renravia_infomationdialog_MyThema=0x7f0a0178;
        public static final int jp_co_renravia_infomationdialog_Theme_Transparent=0x7f0a0179;       
    }

}
