/*
 * Stand-in for the Flutter engine's FlutterActivity, which no package registry serves here. It is a
 * plain Activity: the app starts and shows its launch theme, but no Flutter UI is hosted.
 */
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {
}
