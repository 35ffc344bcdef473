// Stand-in for AdMob (not served): the activity full-screen ads run in; nothing is ever shown in it.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
