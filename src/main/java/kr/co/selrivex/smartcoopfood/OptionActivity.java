/*
 * Shows a screen with a single switch that turns push notifications on or off for this device. The
 * switch starts from the stored KEY_ENABLE_PUSH value, which defaults to on, and every toggle
 * writes straight back to Setting. MyFirebaseMessagingService reads that value for each message it
 * receives. The setting is local only and does not change the server registration.
 */
package kr.co.selrivex.smartcoopfood;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;

import kr.co.selrivex.smartcoopfood.common.Constants;
import kr.co.selrivex.smartcoopfood.common.Indicator;
import kr.co.selrivex.smartcoopfood.common.Setting;

public class OptionActivity extends AppCompatActivity implements Constants, CompoundButton.OnCheckedChangeListener {
    private Switch switchNotification;
    private Setting mSetting;
    private Indicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);

        // The up arrow enabled here is handled as android.R.id.home in onOptionsItemSelected,
        // where it closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mIndicator = new Indicator(this, null);
        mSetting = new Setting(this);

        switchNotification = findViewById(R.id.switchNotification);
        boolean bPushEnabled = mSetting.getBoolean(KEY_ENABLE_PUSH, true);
        if (bPushEnabled) {
            switchNotification.setChecked(true);
        }
        else {
            switchNotification.setChecked(false);
        }

        // The listener is attached only after the initial setChecked calls, so loading the stored
        // value does not trigger a write back.
        switchNotification.setOnCheckedChangeListener(this);
    }

    /**
     * 옵션 메뉴 선택
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    /**
     * 알림 설정 상태 변경
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The value is saved at once on each toggle; there is no separate save step.
        mSetting.input(KEY_ENABLE_PUSH, isChecked);
    }
}
