/*
 * Shows a switch for personalized ads whose state is read from the app's private preferences, on
 * when nothing is saved yet. Each toggle passes the new choice to MiMoNewSdk and saves it, so a
 * reopened screen shows the last choice.
 */
package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Switch;

import com.ajian.hyy.R;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * 更多设置：个性化广告推荐开关，默认开启，与启动时一致
 */
public class PersonalizedActivity extends Activity {
    private static final String KEY_PERSONALIZED_AD = "personalized_ad";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalized);
        SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        Switch personalizedSwitch = findViewById(R.id.personalized_switch);
        personalizedSwitch.setChecked(preferences.getBoolean(KEY_PERSONALIZED_AD, true));
        personalizedSwitch.setOnCheckedChangeListener((button, checked) -> {
            MiMoNewSdk.setPersonalizedAdEnabled(checked);
            // apply writes to disk later, but the in-memory preferences change at once, so a
            // screen opened right after reads the new value.
            preferences.edit().putBoolean(KEY_PERSONALIZED_AD, checked).apply();
        });
    }
}
