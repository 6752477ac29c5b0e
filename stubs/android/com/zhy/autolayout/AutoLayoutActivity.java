// Replacement for AutoLayout's AutoLayoutActivity (not served by any registry): a plain AppCompatActivity.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
