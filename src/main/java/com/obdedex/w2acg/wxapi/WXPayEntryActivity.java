/*
 * Subclasses Fluwx's WeChat entry activity without adding or overriding anything.
 */
package com.obdedex.w2acg.wxapi;

import com.jarvan.fluwx.wxapi.FluwxWXEntryActivity;

public class WXPayEntryActivity extends FluwxWXEntryActivity {

}
