/*
 * Holds app-wide constants: two storage paths, a page size of 21, password length bounds of 6 and
 * 18, two key strings and a reload flag fixed at true.
 */
package com.sm.area.pick.constant;

public class Constant {

    public static final String FILE_PATH =  "/sm/pick/image/"; //图片保存路径

    public static final String APK_PATH =  "/sm/pick/apk"; //APK 存放路径

    public static final int PAGE_SIZE = 21;

    public static final int PSD_MIN_LENGTH = 6;

    public static final int PSD_MAX_LENGTH = 18;

    public static final String ISFIRST = "ISFIRST";

    public static final String SecretKey = "SecretKey";

    public static final boolean isReLoadData = true;//页面是否重新加载数据

}
