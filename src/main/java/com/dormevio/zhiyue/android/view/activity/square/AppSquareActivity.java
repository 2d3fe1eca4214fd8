package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.view.navigation.GridMenuActivity;

/**
 * The home of a square app (app type 4): the app's columns as a paged grid, each opening by its
 * type.
 */
public class AppSquareActivity extends GridMenuActivity {
}
