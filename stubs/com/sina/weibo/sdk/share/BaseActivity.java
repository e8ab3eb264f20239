// Stand-in of the Weibo open SDK: the plain activity that the SDK's screens (and one of the app's) extend.
package com.sina.weibo.sdk.share;

import android.app.Activity;

public class BaseActivity extends Activity {
}
