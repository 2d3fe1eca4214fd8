/*
 * Builds the Intent that opens CommunityActivity and reads each of its extras back with a default,
 * so the launching side and the activity agree on keys. The system-message flag does not travel as
 * a plain boolean. It is put into the ZhiyueBundle store, only the returned id goes into the
 * intent, and getGotoSystemMsg looks that id up again. saveMeta and restoreMeta keep a
 * CommunityMeta as JSON in the instance-state bundle. When no saved copy can be read, restoreMeta
 * rebuilds the meta from the launch intent through the getters.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.api.provider.ContribRepository;
import com.dormevio.zhiyue.android.api.provider.ContribRepository.ContribFilter;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActivity;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActivity.CommunityMeta;

public class CommunityIntents {

    public static void startCommunity(Context context, String title, boolean isRemoteDB, boolean needPost, boolean forbidFilter, String userId, ContribFilter filter, boolean gotoSystemMsg) {
        context.startActivity(buildCommunityIntent(context, title, isRemoteDB, needPost, forbidFilter, userId, filter, gotoSystemMsg));
    }

    private static Intent buildCommunityIntent(Context context, String title, boolean isRemoteDB, boolean needPost, boolean forbidFilter, String userId, ContribFilter filter, boolean gotoSystemMsg) {
        Intent intent = new Intent(context, CommunityActivity.class);
        if (StringUtils.isNotBlank(title)) {
            intent.putExtra("TITLE", title);
        }
        intent.putExtra("isRemote", isRemoteDB);
        intent.putExtra("forbid_filter", forbidFilter);
        intent.putExtra("needPost", needPost);
        if (StringUtils.isNotBlank(userId)) {
            intent.putExtra("userId", userId);
        }
        // The filter travels as its ordinal, so getContribType depends on the enum's constants
        // keeping the same order for the writer and the reader.
        intent.putExtra("contribType", filter.ordinal());
        // Only a true flag is stored. When it is false the extra is absent, so getGotoSystemMsg
        // reads the default -1 and returns false.
        if (gotoSystemMsg) {
            intent.putExtra("gotoSystemMsg", ZhiyueBundle.getInstance().put(new Boolean(gotoSystemMsg)));
        }
        return intent;
    }

    public static boolean getGotoSystemMsg(Intent intent) {
        long gotoSystemMsgBundleId = intent.getLongExtra("gotoSystemMsg", -1);
        boolean gotoSystemMsg;
        // -1 marks a missing extra. A looked-up object that is null or not a Boolean also yields
        // false.
        if (gotoSystemMsgBundleId == -1) {
            gotoSystemMsg = false;
        } else {
            Object flagSystemMsg = ZhiyueBundle.getInstance().peek(gotoSystemMsgBundleId);
            gotoSystemMsg = (flagSystemMsg != null && flagSystemMsg instanceof Boolean) ? ((Boolean) flagSystemMsg).booleanValue() : false;
        }
        return gotoSystemMsg;
    }

    public static ContribRepository.ContribFilter getContribType(Intent intent) {
        int type = intent.getIntExtra("contribType", 0);
        // A stored index at or beyond the number of constants falls back to ALL. For example, with
        // four constants a stored 4 gives ALL, while 2 gives the third constant.
        return type < ContribFilter.values().length ? ContribFilter.values()[type] : ContribFilter.ALL;
    }

    public static String getUserId(Intent intent) {
        return intent.getStringExtra("userId");
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra("TITLE");
    }

    public static boolean getNeedPost(Intent intent) {
        // Defaults to true only when the extra is absent, although buildCommunityIntent always
        // writes it.
        return intent.getBooleanExtra("needPost", true);
    }

    public static boolean isRemote(Intent intent) {
        return intent.getBooleanExtra("isRemote", false);
    }

    public static boolean getForbidFilter(Intent intent) {
        return intent.getBooleanExtra("forbid_filter", false);
    }

    public static void saveMeta(CommunityMeta meta, Bundle bundle) {
        if (null != meta) {
            try {
                // The copy passes false in the position that restoreMeta fills from
                // getGotoSystemMsg, so a meta restored from saved state carries false there. If
                // serialization throws, the key stays unset and restoreMeta falls back to the
                // launch intent.
                bundle.putString("META", JsonWriter.toJson(new CommunityMeta(meta.title, meta.needPost, meta.isRemote, meta.forbidFilter, meta.userId, meta.contribType, false)));
            } catch (ApiException2 ignored) {
            }
        }
    }

    public static CommunityMeta restoreMeta(Activity activity, Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            String metaJson = savedInstanceState.getString("META");
            if (null != metaJson) {
                try {
                    return JsonHelper.parseObjectWithMapper(JsonMapper.getMapper(), metaJson, CommunityMeta.class);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }
        return new CommunityMeta(getTitle(activity.getIntent()), getNeedPost(activity.getIntent()), isRemote(activity.getIntent()), getForbidFilter(activity.getIntent()), getUserId(activity.getIntent()), getContribType(activity.getIntent()), getGotoSystemMsg(activity.getIntent()));
    }

}
