package main.org.cocos2dx.javascript;

/**
 * Ad position ids and the JavaScript strings that Java evaluates back into the game.
 */
public class Constants {
    /**
     * The ad tests find each shown ad by the position id in its text, as "Template " +
     * NATIVE_ADVANCE_BANNER or "Interstitial " + XM_CPID.
     */
    public static final String XM_APPID = "YOUR_APP_ID";
    public static final String XM_BANNER_ID = "YOUR_BANNER_POS_ID";
    public static final String NATIVE_ADVANCE_BANNER = "YOUR_TEMPLATE_BANNER_POS_ID";
    public static final String NATIVE_ADVANCE_1280X640_TEXT_IMG_POS_ID = "YOUR_TEMPLATE_1280X640_POS_ID";
    public static final String XM_CPID = "YOUR_INTERSTITIAL_POS_ID";
    public static final String XM_REWARD_VIDEO_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";

    // Raised by AppActivity.wuxingGood before the store opens; onResume clears it.
    public static boolean isGood = false;
    // Evaluated on every resume; the game defines closeFuhuo.
    public static String closeFuhuo = "closeFuhuo()";
    // Set by the game through setBackPressedOff and loadVideo.
    public static String SceneFlag = "";
    public static String VIDEO_FLAG = "";
}
