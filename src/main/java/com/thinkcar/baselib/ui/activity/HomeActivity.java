package com.thinkcar.baselib.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.us.thinkcar.R;

/**
 * The battery tester's home: it reads the battery through the battery clip; with no clip attached
 * it asks for one.
 */
public class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_home);
    }
}
