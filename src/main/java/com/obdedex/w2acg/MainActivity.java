/*
 * Hosts the Flutter app as an Android activity, adding nothing to FlutterActivity.
 */
package com.obdedex.w2acg;

import io.flutter.embedding.android.FlutterActivity;

public class MainActivity extends FlutterActivity
{
}
