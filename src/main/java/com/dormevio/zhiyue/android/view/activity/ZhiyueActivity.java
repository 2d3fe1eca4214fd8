/*
 * Base activity whose onCreate sets the order every screen relies on. It sets the application
 * field and the push Host, posts the push report, and calls doCreate, which starts the creation
 * hook chain that ends in initData. onPostCreate runs after the subclass has set its content: it
 * attaches the slide-back menu, binds an unbound header back button and starts the status-bar
 * chain. Only then is created set, which setSlideBackEnabled checks before attaching the menu
 * itself. The slide flag survives recreation through onSaveInstanceState and initData, and
 * onDestroy releases the immersion bar.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.preview.HeaderTitleSetter;
import com.dormevio.zhiyue.android.view.activity.preview.SlidingMenuBuilder;
import com.gyf.barlibrary.ImmersionBar;
import com.slidingmenu.lib.SlidingMenu;

/**
 * Root of the app's screens. Reaches the application and its model, reports the start to the push
 * service through a Host, shows toasts, holds the refresh path (RefreshRunnable) and the sign-in
 * check before a member-only action.
 * Creation runs doCreate, then one chain of hooks (onCreateActivity, onActivityCreate,
 * onCreateContent, setupContent, initOnCreate, initActivity, initData), each of which by default
 * hands over to the next, so a subclass overrides the one it names and sets its content there.
 * Once the content is set (onPostCreate) the slide-back menu (SlidingMenuBuilder: opening it
 * finishes the screen) is attached when sliding is on, and the status bar is set up through a
 * second chain (setupStatusBar ... setupImmersionBar). The header is the shared frame header:
 * back button btn_header_left, title header_title, progress header_progress.
 */
public class ZhiyueActivity extends FragmentActivity {

    /** Request code used when the sign-in screen is opened by requireLogin. */
    public static final int REQUEST_CODE_LOGIN = 0x2301;
    /**
     * The sign-in screen.
     */
    static final Class<?> LOGIN_ACTIVITY = com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity.class;

    /**
     * Set in onCreate before doCreate; getZhiyueApplication falls back to getApplication while it
     * is null.
     */
    protected ZhiyueApplication zhiyueApplication;
    protected Host host;

    /**
     * Starts the push service's per-start report off the main path. Held by the activity so the
     * runnable can reach it.
     */
    public static class Host {
        final Activity activity;
        /**
         * Bound to the main looper, so the posted report runs on the main thread.
         */
        final Handler handler;

        public Host(Activity activity) {
            this.activity = activity;
            this.handler = new Handler(Looper.getMainLooper());
        }

        public void startPush() {
            // Posting defers the report until the main thread has finished its current work, which
            // includes the rest of onCreate.
            handler.post(new PushStartRunnable(this));
        }

        public Activity getActivity() {
            return activity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zhiyueApplication = (ZhiyueApplication) getApplication();
        host = new Host(this);
        host.startPush();
        // Runs after the host exists, so every creation hook can use both fields.
        doCreate(savedInstanceState);
    }

    /**
     * The subclass's creation step. The application and the host are ready when it runs; the
     * content view is not set yet.
     */
    protected void doCreate(Bundle savedInstanceState) {
        // Covers a call made before onCreate has assigned the field.
        if (zhiyueApplication == null) {
            zhiyueApplication = (ZhiyueApplication) getApplication();
        }
        onCreateActivity(savedInstanceState);
    }

    public Activity getActivity() {
        return this;
    }

    public ZhiyueApplication getZhiyueApplication() {
        return zhiyueApplication != null ? zhiyueApplication : (ZhiyueApplication) getApplication();
    }

    public ZhiyueModel getZhiyueModel() {
        return getZhiyueApplication().getZhiyueModel();
    }

    /**
     * The member-only check: true when somebody is signed in. Otherwise the sign-in screen is
     * opened for a result with requestCode, and false is returned so the action stops.
     */
    public boolean requireLogin(int requestCode) {
        ZhiyueModel model = getZhiyueModel();
        // A null model counts as not signed in.
        if (model != null && !model.isUserAnonymous()) {
            return true;
        }
        // The sign-in result comes back through onActivityResult with this requestCode.
        startActivityForResult(new Intent(this, LOGIN_ACTIVITY), requestCode);
        return false;
    }

    public boolean requireLogin() {
        return requireLogin(REQUEST_CODE_LOGIN);
    }

    /** Shows the header progress and hands over to reloadContent. Posted by RefreshRunnable. */
    public void refresh() {
        View progress = findViewById(R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        // The base reloadContent hides the progress again at once; an override that skips super
        // must hide the progress itself.
        reloadContent();
    }

    public void postRefresh(long delayMillis) {
        // Each call posts its own RefreshRunnable with a new main-thread handler; even with 0 ms
        // it runs only after the current message.
        new Handler(Looper.getMainLooper()).postDelayed(new RefreshRunnable(this), delayMillis);
    }

    /**
     * Reloads the screen's data. The base has no data of its own: it hides the header progress
     * that refresh showed.
     */
    protected void reloadContent() {
        View progress = findViewById(R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    protected Context getHostContext() {
        return this;
    }

    /** A null message shows nothing. */
    public void showToast(String msg) {
        if (msg != null) {
            // An empty string is not null, so it still shows a blank toast; showNonNullToast skips
            // it.
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        // resId must name a string resource.
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /** A null or empty message shows nothing. */
    public void showNonNullToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Alias of showToast(String), so a null message shows nothing; showMessage behaves the same.
     */
    public void notice(String msg) {
        showToast(msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }


    /** Touch mode of the slide-back menu while enabled (whole screen) and while disabled. */
    static final int TOUCH_MODE_FULLSCREEN = 1;
    static final int TOUCH_MODE_NONE = 2;

    /**
     * initSlidingMenu assigns slidingMenu and mSlidingMenu together, so they hold the same menu;
     * setupImmersionBar does the same with the two bar fields.
     */
    protected SlidingMenu slidingMenu;
    protected SlidingMenu mSlidingMenu;
    protected ImmersionBar immersionBar;
    protected ImmersionBar mImmersionBar;

    /**
     * Whether sliding right closes the screen. Off for a plain ZhiyueActivity; the slide and frame
     * screens turn it on, and a subclass may turn it off while it creates its content.
     */
    boolean slideEnabled;
    /**
     * Becomes true at the end of onPostCreate. Before that, enabling the slide only sets the flag,
     * and onPostCreate attaches the menu.
     */
    private boolean created;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A screen that finished during creation gets no menu, header binding or status bar, and
        // created stays false.
        if (isFinishing()) {
            return;
        }
        if (slideEnabled && slidingMenu == null) {
            initSlidingMenu();
        }
        // A header's back button that the screen left unbound closes the screen.
        View back = findViewById(R.id.btn_header_left);
        // hasOnClickListeners lets a listener the screen set, for example through initHeader, win
        // over this default.
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new HeaderBackClickListener(this));
        }
        // The status bar is set up after the content exists; setupImmersionBar skips it if the
        // subclass has already made a bar.
        setupStatusBar();
        created = true;
    }

    /**
     * Each default hook calls the next one. An override that does not call super stops the chain
     * there, so initData and its restore of the slide flag never run.
     */
    protected void onCreateActivity(Bundle savedInstanceState) {
        onActivityCreate(savedInstanceState);
    }

    protected void onActivityCreate(Bundle savedInstanceState) {
        onCreateContent(savedInstanceState);
    }

    protected void onCreateContent(Bundle savedInstanceState) {
        setupContent(savedInstanceState);
    }

    protected void setupContent(Bundle savedInstanceState) {
        initOnCreate(savedInstanceState);
    }

    protected void initOnCreate(Bundle savedInstanceState) {
        initActivity(savedInstanceState);
    }

    protected void initActivity(Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    /** Last creation hook: reads the intent's data. The base keeps the saved state's flag. */
    protected void initData(Bundle savedInstanceState) {
        // Runs last, so on recreation the saved flag replaces whatever earlier hooks set; on first
        // creation it changes nothing.
        if (savedInstanceState != null) {
            slideEnabled = savedInstanceState.getBoolean("slide_enabled", slideEnabled);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one initData reads.
        outState.putBoolean("slide_enabled", slideEnabled);
    }

    /** Attaches the slide-back menu (whole-screen touch) unless one is attached already. */
    protected void initSlidingMenu() {
        if (slidingMenu == null) {
            // The menu is always created with full-screen touch, and the next check switches touch
            // off when sliding is disabled.
            slidingMenu = new SlidingMenuBuilder(this).createMenu(TOUCH_MODE_FULLSCREEN);
            mSlidingMenu = slidingMenu;
        }
        if (!slideEnabled) {
            // A disabled screen still gets a menu, but the menu does not respond to touch.
            slidingMenu.setTouchModeAbove(TOUCH_MODE_NONE);
        }
    }

    /** Attaches the menu when enabled; disabled, the screen only closes by its back button. */
    protected void setupSlidingMenu(boolean enabled) {
        slideEnabled = enabled;
        if (enabled) {
            initSlidingMenu();
        } else if (slidingMenu != null) {
            slidingMenu.setTouchModeAbove(TOUCH_MODE_NONE);
        }
    }

    protected void initSlideBack() {
        setupSlidingMenu(true);
        // The header is bound after sliding is turned on, so the back button still closes the
        // screen as well.
        initHeader(false);
    }

    public void setSlideBackEnabled(boolean enabled) {
        slideEnabled = enabled;
        // An attached menu only has its touch mode switched. With no menu, enabling after creation
        // attaches one now, while enabling before creation leaves that to onPostCreate. Disabling
        // with no menu only records the flag.
        if (slidingMenu != null) {
            slidingMenu.setTouchModeAbove(enabled ? TOUCH_MODE_FULLSCREEN : TOUCH_MODE_NONE);
        } else if (enabled && created) {
            initSlidingMenu();
        }
    }

    public boolean isSlideBackEnabled() {
        return slideEnabled;
    }

    /**
     * setSlideEnabled, setSlidable, setSlidingMenuEnabled and setSwipeBackEnabled all behave
     * exactly like setSlideBackEnabled.
     */
    public void setSlideEnabled(boolean enabled) {
        setSlideBackEnabled(enabled);
    }

    public void setSlidable(boolean enabled) {
        setSlideBackEnabled(enabled);
    }

    public void setSlidingMenuEnabled(boolean enabled) {
        setSlideBackEnabled(enabled);
    }

    public void setSwipeBackEnabled(boolean enabled) {
        setSlideBackEnabled(enabled);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /**
     * Binds the header's back button to btnActionHeaderLeft. The header progress starts hidden:
     * a screen that passes showProgress shows it itself while it works (red packet create).
     */
    protected void initHeader(boolean showProgress) {
        View back = findViewById(R.id.btn_header_left);
        if (back != null) {
            // Unlike onPostCreate, this replaces any listener the back button already has and also
            // makes the button visible.
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new HeaderBackClickListener(this));
        }
        View progress = findViewById(R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    /** Header with a title and, when rightTextRes is not 0, the text of the right button. */
    protected void initHeader(int titleRes, int rightTextRes) {
        initHeader(false);
        setHeaderTitle(titleRes);
        View right = findViewById(R.id.btn_header_right_0);
        if (right != null) {
            // A rightTextRes of 0, or a right view that is not a TextView, hides the button.
            if (rightTextRes != 0 && right instanceof TextView) {
                ((TextView) right).setText(rightTextRes);
                right.setVisibility(View.VISIBLE);
            } else {
                right.setVisibility(View.GONE);
            }
        }
    }

    protected void initHeaderTitle(int titleRes) {
        initHeader(false);
        setHeaderTitle(titleRes);
    }

    /** Binds the frame header (back button) of a layout that sets its own title. */
    protected void prepareLayout() {
        initHeader(false);
    }

    protected void initTitleBar() {
        initHeader(false);
    }

    protected void setHeaderTitle(int resId) {
        new HeaderTitleSetter(this).setTitleRes(resId);
    }

    /**
     * Sets the title only when the layout has a header_title; the int version has no such check.
     */
    protected void setHeaderTitle(String title) {
        if (findViewById(R.id.header_title) != null) {
            new HeaderTitleSetter(this).setTitle(title);
        }
    }

    /** The header's back button: closes the screen. */
    public void btnActionHeaderLeft(View view) {
        // Public, with a single View parameter, which is the signature a layout's android:onClick
        // needs.
        finish();
    }

    /**
     * Each link of this chain calls the next, so overriding any one without super replaces the
     * default bar from that link on.
     */
    public void setupStatusBar() {
        initImmersionBar();
    }

    public void initImmersionBar() {
        initStatusBar();
    }

    public void initStatusBar() {
        setStatusBar();
    }

    public void setStatusBar() {
        applyStatusBar();
    }

    public void applyStatusBar() {
        setStatusBarStyle();
    }

    public void setStatusBarStyle() {
        setupImmersionBar();
    }

    /**
     * Default status bar: white with dark text where the system allows dark text, unless the
     * subclass already made its own.
     */
    public void setupImmersionBar() {
        // Either field counts, so a subclass may set whichever one it uses.
        if (immersionBar != null || mImmersionBar != null) {
            // The subclass set its own bar while creating its content.
            return;
        }
        immersionBar = ImmersionBar.with(this);
        // Dark text is used only where ImmersionBar reports support, and fitsSystemWindows keeps
        // the content below the status bar.
        immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(ImmersionBar.isSupportStatusBarDarkFont())
                .fitsSystemWindows(true).init();
        mImmersionBar = immersionBar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        // The two fields normally hold the same bar, so it is destroyed only once; a second,
        // distinct bar is destroyed as well.
        if (mImmersionBar != null && mImmersionBar != immersionBar) {
            mImmersionBar.destroy();
        }
    }
}
