/*
 * Inflates activity_policy and sets policy_text from the string resource that textId returns, so a
 * subclass can show another text on the same layout.
 */
package main.org.cocos2dx.javascript.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ajian.hyy.R;

/**
 * 用户协议
 */
public class TermsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        ((TextView) findViewById(R.id.policy_text)).setText(textId());
    }

    protected int textId() {
        return R.string.terms_text;
    }
}
