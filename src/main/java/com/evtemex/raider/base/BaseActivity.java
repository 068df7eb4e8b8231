/*
 * Common parent of the app's activities; it adds nothing to the support FragmentActivity.
 */
package com.evtemex.raider.base;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
