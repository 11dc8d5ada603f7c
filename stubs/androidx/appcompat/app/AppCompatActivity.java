// Stand-in for AndroidX AppCompat's AppCompatActivity, which no registry here serves:
// the platform Activity, with the platform theme's action bar.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
