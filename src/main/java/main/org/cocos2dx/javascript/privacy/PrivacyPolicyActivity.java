/*
 * Overriding textId makes the inherited onCreate fill policy_text with privacy_text instead of
 * terms_text.
 */
package main.org.cocos2dx.javascript.privacy;

import com.ajian.hyy.R;

/**
 * 隐私政策，与用户协议共用一个界面
 */
public class PrivacyPolicyActivity extends TermsActivity {
    @Override
    protected int textId() {
        return R.string.privacy_text;
    }
}
