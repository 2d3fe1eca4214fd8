/*
 * Decides which home screen the app opens and hands that screen a MainPageMeta serialized as JSON
 * under "MAIN_META". createHomeEntry picks the home column from the app's clip list, or uses a
 * fixed "1001" entry when no suitable clip exists, and attaches push and draft data. launchMain
 * then chooses the activity from the application's app type, navigation type and menu type. On
 * recreation, restoreMainMeta reads the meta back from saved state or from the intent, and
 * rebuilds it with createHomeEntry if neither yields one.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.activity.main.MenuLauncher;
import com.dormevio.zhiyue.android.view.activity.square.AppSquareActivity;
import com.dormevio.zhiyue.android.view.navigation.GridMenuActivity;
import com.dormevio.zhiyue.android.view.navigation.SplitMenuWithHeadLineActivity;
import com.dormevio.zhiyue.android.view.navigation.VerticalMenuActivity;

public class MainActivityFactory {

    public static void startMainFrame(Context context, MainPageMeta meta) {
        // The two starters differ only in the flag passed to buildMainFrameIntent.
        context.startActivity(buildMainFrameIntent(context, meta, true));
    }

    public static void startMainFrameWithoutFlag(Context context, MainPageMeta meta) {
        context.startActivity(buildMainFrameIntent(context, meta, false));
    }

    public static void startMainFrameWithFlag(Context context, MainPageMeta meta, boolean flag) {
        // Goes through buildIntentWithFlag, which writes flag into the meta as its navi setting
        // before serializing, so the caller's meta object is changed too.
        context.startActivity(buildMainFrameIntentWithFlag(context, meta, false, flag));
    }

    /**
     * 返回第一个栏目类型不是 42 或 7 的栏目.
     */
    private static ClipMeta findFirstVisibleClip(ClipMetaList clipMetas) {
        // Scans in list order, so the earliest clip whose type passes is chosen; returns null when
        // every clip is filtered out.
        for (int i = 0; i < clipMetas.size(); ++i) {
            ClipMeta clipMeta = clipMetas.get(i);
            int columnType = clipMeta.getColumnType();
            if (columnType != 42 && columnType != 7) {
                return clipMeta;
            }
        }
        return null;
    }

    private static MainPageMeta createHomeEntry(ZhiyueApplication application,PushVO pushVO, String pushArticleId, String draftArticleId) {
        MainPageMeta meta;
        ClipMetaList clipMetas = application.getAppModel().getAppClips();
        // With no clips, the home entry uses the application's own name, data type and column
        // type, with no tags or params.
        if (clipMetas == null || clipMetas.size() == 0) {
            meta = new MainPageMeta("1001", application.getHomeName(),
                    application.getHomeDataType(), application.getHomeColumnType(), true, false, null, null);
        } else {
            ClipMeta clipMeta = findFirstVisibleClip(clipMetas);
            // When every clip is filtered out, the fixed entry keeps the app's data type but
            // forces column type 1.
            if (clipMeta == null) {
                meta = new MainPageMeta("1001", application.getHomeName(),
                        application.getHomeDataType(), 1, true, false, null, null);
            } else {
                int columnType = clipMeta.getColumnType();
                int appType = application.getAppType();
                // The clip's own id is used only when the app type is 0 or 2 with navigation type
                // 2, or when the clip's column type is 0. For example, app type 1 with column type
                // 5 takes this fixed "1001" branch and borrows the clip's tags, params, sub and
                // lbs.
                if (((appType != 0 && appType != 2) || application.getNaviType() != 2)
                        && columnType != 0) {
                    meta = new MainPageMeta("1001", application.getHomeName(),
                            application.getHomeDataType(), 1, true, false, clipMeta.getTags(), clipMeta.getParams());
                    meta.setSub(clipMeta.getSub());
                    meta.setLbs(clipMeta.isLbs());
                } else {
                    MenuLauncher.DataType dataType = application.getHomeDataType();
                    int columnTypeInt = 1;
                    // A clip whose id is "1001" keeps the app's data type and column type 1. Any
                    // other id becomes a clip feed whose column type CardLink.getType derives from
                    // the clip template, with the app's column type also passed in.
                    if (!"1001".equalsIgnoreCase(clipMeta.getId())) {
                        dataType = MenuLauncher.DataType.CLIP_FEED;
                        columnTypeInt = CardLink.getType(clipMeta.getTemplate(), application.getHomeColumnType());
                    }
                    meta = new MainPageMeta(clipMeta.getId(), clipMeta.getName(), dataType, columnTypeInt,
                            true, false, clipMeta.getTags(), clipMeta.getParams());

                    meta.setSub(clipMeta.getSub());
                    meta.setLbs(clipMeta.isLbs());
                    meta.setTag(clipMeta.getFirstTag());
                }
            }
        }
        // Push and draft data are attached on every branch; restoreMainMeta passes nulls here.
        meta.setDraft(draftArticleId);
        meta.setPush(pushVO);
        meta.setPushArticleId(pushArticleId);
        return meta;
    }

    public static void launchFromPush(Context context, ZhiyueApplication application, PushVO pushVO,
                                      String pushArticleId, String draftArticleId, Uri splashImg) {
        MainPageMeta mainPageMeta = createHomeEntry(application, pushVO, pushArticleId, draftArticleId);
        if (mainPageMeta != null) {
            launchMain(context, application, mainPageMeta, splashImg);
        } else {
            ToastHelper.showToastIfNotNull(context, "缺少栏目数据，无法启动");
        }
    }

    public static void launchMain(Context context, ZhiyueApplication application,
                                  MainPageMeta meta, Uri splashImg) {

        if (null != meta && null != meta.getPush()) {
            Logger.log("6、MainActivityFactory appType " + application.getAppType() +" naviType "+application.getNaviType()+"meta push " +
                    meta.getPush().getAid());
        }else {
            Logger.log("7、MainActivityFactory appType " + application.getAppType() +" naviType "+application.getNaviType());
        }
        // App types 0, 2 and 4 launch their home; a portal (type 1) reaches here only from the
        // chosen region's app (SquareSplashActivity), which opens its home like type 0. Any other
        // value starts no activity. A null meta would throw under navigation type 0.
        switch (application.getAppType()) {
            case 0:
            case 1:
            case 2:
                // Navigation type 0 opens the main frame, 1 opens a menu screen chosen by menu
                // type, and 2 opens the fixed-bar screen. Other navigation types start nothing.
                switch (application.getNaviType()) {
                    case 0:
                        // Set before serialization, so the frame receives the normal-menu setting.
                        meta.setNormalMenu(true);
                        // The link that started the app goes on to the frame, as for the fixed bar.
                        Intent mainFrame = buildMainFrameIntent(context, meta, true);
                        // The splash Uri is put even when it is null, unlike buildFixNavIntent,
                        // which skips a null one.
                        mainFrame.putExtra("SPLASH_INTENT_DATA", splashImg);
                        context.startActivity(mainFrame);
                        break;
                    case 1:
                        Intent gridMenu = buildNavIntent(context, meta, application.getMenuType());
                        gridMenu.putExtra("SPLASH_INTENT_DATA", splashImg);
                        context.startActivity(gridMenu);
                        break;
                    case 2:
                        Intent intent = buildFixNavIntent(context, meta, splashImg);
                        context.startActivity(intent);
                        break;
                }
                break;
            case 4:
                // App type 4 opens the square without any meta or splash data.
                context.startActivity(new Intent(context, AppSquareActivity.class));
                break;
        }
    }

    public static void saveMainMeta(MainPageMeta meta, Bundle bundle) {
        if (meta != null) {
            try {
                // If serialization throws, the key stays unset and restoreMainMeta falls back to
                // building a fresh home entry.
                bundle.putString("MAIN_META", JsonWriter.toJson(meta));
            } catch (ApiException2 ignored) {
            }
        }
    }

    public static MainPageMeta restoreMainMeta(Activity activity, Bundle savedInstanceState, ZhiyueApplication application) {
        MainPageMeta meta = null;
        String metaJsonStr = null;
        // Saved state takes precedence over the intent. A saved bundle that lacks the key does not
        // fall back to the intent; it leads to createHomeEntry instead.
        if (savedInstanceState != null) {
            metaJsonStr = savedInstanceState.getString("MAIN_META");
        } else {
            metaJsonStr = activity.getIntent().getStringExtra("MAIN_META");
        }
        if (null != metaJsonStr) {
            try {
                meta = JsonHelper.parseObjectWithMapper(JsonMapper.getMapper(), metaJsonStr, MainPageMeta.class);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
        if (meta == null) {
            meta = createHomeEntry(application,null, null, null);
        }
        return meta;
    }

    private static Intent buildFixNavIntent(Context context, MainPageMeta meta, Uri splashImg) {
        Intent fixnav = buildIntent(FixNavActivity.class, context, meta, true);
        if (fixnav != null && splashImg != null) {
            fixnav.putExtra("SPLASH_INTENT_DATA", splashImg);
        }
        return fixnav;
    }

    /**
     * Menu types 0, 1 and 2 pick the grid, vertical and split-with-headline menu screens; any
     * other value returns null.
     */
    private static Intent buildNavIntent(Context context, MainPageMeta meta, int type) {
        switch (type) {
            case 0:
                return buildIntent(GridMenuActivity.class, context, meta, true);
            case 1:
                return buildIntent(VerticalMenuActivity.class, context, meta, true);
            case 2:
                return buildIntent(SplitMenuWithHeadLineActivity.class, context, meta, true);
        }
        return null;
    }

    /**
     * The main-frame, menu and fixed-bar builders all go through this and serialize the whole
     * meta. If serialization throws, the intent is returned without "MAIN_META".
     */
    private static Intent buildIntent(Class clazz, Context context, MainPageMeta meta,boolean flag) {
        Intent intent = new Intent(context, clazz);
        try {
            intent.putExtra("MAIN_META", JsonWriter.toJson(meta));
        } catch (ApiException2 ignored) {
        }
        return intent;
    }

    private static Intent buildMainFrameIntent(Context context, MainPageMeta meta,boolean flag) {
        return buildIntent(MainFrameActivity.class, context, meta, flag);
    }

    private static Intent buildMainFrameIntentWithFlag(Context context, MainPageMeta meta, boolean clearTask,boolean isNavi) {
        return buildIntentWithFlag(MainFrameActivity.class, context, meta, clearTask, isNavi);
    }

    private static Intent buildIntentWithFlag(Class clazz, Context context, MainPageMeta meta, boolean clearTask, boolean isNavi) {
        Intent intent = new Intent(context, clazz);
        try {
            // setNavi runs before toJson so the serialized copy includes the navi setting.
            meta.setNavi(isNavi);
            intent.putExtra("MAIN_META", JsonWriter.toJson(meta));
        } catch (ApiException2 ignored) {
        }
        return intent;
    }

}
