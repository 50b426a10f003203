package com.zalvira.blue.gaia.settings.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.zalvira.blue.Activity.BaseActivity;
import com.zalvira.blue.R;

/**
 * The TWS screen: only its toolbar, whose back arrow closes it.
 */
public class TWSActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tws);
        Toolbar toolbar = findViewById(R.id.tb_menu);
        toolbar.setTitle(R.string.activity_tws_name);
        toolbar.setNavigationIcon(R.drawable.ic_back_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
