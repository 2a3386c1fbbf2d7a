/*
 * Activity that inherits Fluwx's WeChat entry handling; its onCreate override only delegates to
 * the superclass.
 */
package com.obdedex.w2acg.wxapi;

import android.os.Bundle;

import com.jarvan.fluwx.wxapi.FluwxWXEntryActivity;

public class WXEntryActivity extends FluwxWXEntryActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
