package com.android.wallpapercropper;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int allow_rotation=0x7f040000;
    }
    public static final class drawable {
        public static final int ic_actionbar_accept=0x7f020000;
    }
    public static final class id {
        public static final int cropView=0x7f070001;
        public static final int loading=0x7f070002;
        /**  The wallpaper cropper parent 
         */
        public static final int wallpaper_root=0x7f070000;
    }
    public static final class layout {
        public static final int actionbar_set_wallpaper=0x7f030000;
        public static final int wallpaper_cropper=0x7f030001;
    }
    public static final class string {
        public static final int crop_wallpaper=0x7f050000;
        public static final int wallpaper_instructions=0x7f050001;
        public static final int wallpaper_load_fail=0x7f050002;
    }
    public static final class style {
        public static final int Theme_WallpaperCropper=0x7f060000;
        public static final int WallpaperCropperActionBar=0x7f060001;
    }
}
