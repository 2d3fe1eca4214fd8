/*
 * Static helpers for Android views: a per-root view cache, character-count and length-limit
 * bindings, phone-number formatting, soft-keyboard control, text measurement and truncation, a
 * loading overlay, dial, call and SMS intents, and timed re-enabling of views. The bind and attach
 * methods install the package's watcher, filter and listener classes on the given views.
 * PhoneNumberWatcher calls removeSpaces and countChar on every edit, so their behaviour shapes how
 * numbers are formatted.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.system.DeviceInfo;

public class ViewUtils {

    /**
     * 先从root的tag缓存中查找子view，未找到则通过findViewById查找并放入缓存
     */
    public static <T extends View> T findCachedView(View root, int id) {
        // The root's tag must be unused or already hold this cache; any other tag object makes
        // this cast fail. A missing id stores null, so later calls search again.
        SparseArray<View> viewsArray = (SparseArray<View>) root.getTag();
        if (viewsArray==null) {
            viewsArray = new SparseArray<View>();
            root.setTag(viewsArray);
        }
        View view = viewsArray.get(id);
        if (view == null) {
            view = root.findViewById(id);
            viewsArray.put(id,view);
        }
        return (T)view;
    }

    public static void attachTrimWatcher(TextView view) {
        view.addTextChangedListener(new TrimTextWatcher(view));
    }

    /**
     * 绑定字数限制监听
     * @param describeEditText 被监听的描述EditText
     * @param textView 当前字数显示textView
     * @param length 限定的字数
     * @param context 上下文
     */
    @SuppressWarnings("deprecation")
    public static void bindCharCountHint(TextView describeEditText, TextView textView, int length,
                                         Context context) {
        // The watcher only reacts to later edits, so the current count is written right after it
        // is attached.
        describeEditText.addTextChangedListener(new TextViewCharCountWatcher(textView, context, describeEditText, length));
        textView.setText(String
                .format(context.getString(R.string.text_char_count_hint), String
                        .valueOf(describeEditText.getText().toString().length()), String
                        .valueOf(length)));
        // Replaces any filters already on the field with a single length cap.
        describeEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
    }

    @SuppressWarnings("deprecation")
    public static void bindEditCharCount(EditText describeEditText, TextView textView, int length, Context context) {
        describeEditText.addTextChangedListener(new EditTextCharCountWatcher(textView, context, describeEditText, length));
        // Edits lose every character that is not a letter or digit before the length cap applies.
        describeEditText.setFilters(new InputFilter[]{new AlphanumericLengthFilter(length)});
        textView.setText(String.format(context.getString(R.string.text_char_count_hint), String.valueOf(describeEditText.getText().toString().length()), String.valueOf(length)));

    }

    /**
     * 去掉所有空格
     */
    public static String removeSpaces(String value){
        // Removes only the ordinary space character; a value that StringUtils.isNotBlank rejects
        // gives an empty string.
        if (StringUtils.isNotBlank(value)) return value.replaceAll(" ", "");
        return "";
    }


	/**
	 * 绑定电话号码抬头Space的处理监听
	 * 
	 * @param phoneNumber
	 *            电话号码编辑框
	 */
	public static void attachPhoneFormatWatcher(final EditText phoneNumber) {
		phoneNumber.addTextChangedListener(new PhoneNumberWatcher
				(phoneNumber));
	}

	public static int countChar(String str, char target) {
		int count = 0;
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == target) {
				count++;
			}
		}
		return count;
	}

    public static void bindLengthLimit(TextView target, int length, String toast, Context context) {
        target.addTextChangedListener(new LengthLimitWatcher(target, length, context, toast));
        target.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
    }

    /**
     * 根据ListView的子项目的状况，调整ListView的高度，作用是让ListView能和外部ScrollView联动
     *
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
        	View listItem = listAdapter.getView(i, null, listView);
            if (listItem != null) {
                // Measures with unspecified width and height specs, so each row reports its
                // natural height.
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
        }

        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: three rows of 100 px with 2 px dividers give
        // 304 px. The ListView must already have layout params.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
	
	/**
	 * 显示/隐藏键盘
	 * 
	 */
	public static void hideSoftInput(View view, Context context, boolean hide) {
		hideOrToggleSoftInput(view, context, hide);
	}

	/**
	 * Does nothing when view or context is null. With hide true, the keyboard for the view's
	 * window is hidden; with false, it is toggled.
	 */
	public static void hideOrToggleSoftInput(View view, Context context, boolean hide) {
        if (view != null && context != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (hide) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
	}

	/**
	 * 关闭键盘
	 * 
	 */
	public static void hideSoftInput(Activity activity) {
		// Only the focused view's window token can close the keyboard; with no focused view,
		// nothing happens.
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	public static float measureTextWidth(float pixFontSize, String text) {
		// A fresh paint carries only the given size, so the default typeface is measured;
		// measureViewText uses the view's own paint instead.
		TextPaint paint = new TextPaint();
		paint.setTextSize(pixFontSize);
		
		float textWidth = 0;
		if (StringUtils.isNotBlank(text))
			textWidth = paint.measureText(text);
		
		return textWidth;
	}
	
	public static float measureViewText(TextView textView, String text) {
		TextPaint paint = textView.getPaint();

		float textWidth = 0;
		if (StringUtils.isNotBlank(text))
			textWidth = paint.measureText(text);
		
		return textWidth;
	}
	
	/**
	 * Shortens text from the end until it fits maxPixWidth, without appending an ellipsis
	 * character.
	 */
	public static String ellipsizeToWidth(TextView textView, String text, float maxPixWidth) {
		String result = "";
		if (StringUtils.isNotBlank(text)) {
			int length = text.length();
			int i = 1;
			result = text;
			float width = ViewUtils.measureViewText(textView, result);
			// The first retry drops two characters and later ones drop one each: "abcdef" tries
			// "abcdef", then "abcd", "abc" and so on. An empty prefix measures 0, so the loop
			// stops there for any non-negative limit.
			while(width > maxPixWidth) {
				result = text.substring(0, length - ++i);
				width = ViewUtils.measureViewText(textView, result);
			}
		}
		return result;
	}
	
	public static View getLoadingView(Activity activity) {
		// The activity's layout must contain loading_field, since showLoading and hideLoading call
		// straight into the returned view.
		return activity.findViewById(R.id.loading_field);
	}
	
	public static void showLoading(Activity activity) {
		getLoadingView(activity).setVisibility(View.VISIBLE);
	}
	
	public static void hideLoading(Activity activity) {
		getLoadingView(activity).setVisibility(View.GONE);		
	}
	
	public static void setLoadingText(Activity activity, int textViewId) {
		// The int is passed to setText as a string resource id, and the layout must contain
		// loading_text.
		TextView tv = (TextView)activity.findViewById(R.id.loading_text);
		tv.setText(textViewId);
	}
	
	public static void releaseDrawingCache(TextView textView) {
		if (null != textView
				&& null != textView.getDrawingCache()) {
			textView.destroyDrawingCache();
		}
	}

	/**
	 * 拨打电话
	 * 
	 * @param phone
	 *            要拨打的电话号码
	 */
	public static void dialNumber(Context ctx, String phone) {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			Logger2.d("ViewUtils", "call " + phone);
			// The number is parsed as a complete URI, so the caller must supply the scheme, such
			// as tel:; ACTION_DIAL only opens the dialer prefilled.
			intent.setData(Uri.parse(phone));
			ctx.startActivity(intent);
		} catch (Exception e) {
			// Any failure, such as no app handling the intent, ends in a toast instead of an
			// exception.
			ToastHelper.showToastIfNotNull(ctx, "无法调用拨号程序");
		}
	}

	/**
	 * 拨打电话
	 * 
	 * @param ctx
	 *            当前调用拨打电话的Context
	 * @param phone
	 *            要拨打的电话号码
	 */
	public static void callPhone(Context ctx, String phone) {
		try {
			Intent intent = new Intent();
			// ACTION_CALL starts the call at once and needs the CALL_PHONE permission; a missing
			// permission or handler is caught below and shown as a toast.
			intent.setAction(Intent.ACTION_CALL);
			Logger2.d("ViewUtils", "call " + phone);
			intent.setData(Uri.parse(phone));
			ctx.startActivity(intent);
		} catch (Exception e) {
			ToastHelper.showToastIfNotNull(ctx, "无法拨打");
		}
	}

	/**
	 * 发送短信
	 * 
	 * @param ctx
	 * @param phone
	 * @param body
	 *            短信正文
	 */
	public static boolean sendSms(Context ctx, String phone, String body) {
		try {
			// Unlike dialNumber and callPhone, this method adds the smsto: scheme itself, so phone
			// is the bare number; the text goes in the sms_body extra. Returns false only when
			// starting the activity throws.
			Uri uri = Uri.parse("smsto:" + phone);
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			intent.putExtra("sms_body", body);
			ctx.startActivity(intent);
		} catch (Exception ex) {
			ToastHelper.showToastIfNotNull(ctx, "无法调用短信程序");
			return false;
		}
		return true;
	}

    public static void setMaxLinesWithEllipsis(TextView textView, int maxLines) {
        // A maxLines of zero or less leaves the view unchanged; the end ellipsis is only set when
        // DeviceInfo reports an SDK above 8.
        if (maxLines > 0) {
            textView.setMaxLines(maxLines);
            int sdkVersion = DeviceInfo.getSdkVersion();

            if (sdkVersion > 8) {
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

	/**
	 * 为view绑定取消的时候隐藏软键盘
	 */
	public static void attachHideKeyboardOnCancel(View view, Context context) {
                view.setOnTouchListener(new SoftInputHideOnCancelListener(view, context));
	}

    //失效3秒
    public static void disableTemporarily(final View view) {
        view.setEnabled(false);
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread; the view is enabled again after 3000 ms.
        new Handler().postDelayed(new EnableViewRunnable(view), 3000);
    }

    public static void addCountWatcher(TextView target, int min, int max) { target.addTextChangedListener(new RangeLimitWatcher(target, min, max));
    }

    public static void setMaxLength(TextView target, int max) {
        target.setFilters(new InputFilter[] {new InputFilter.LengthFilter(max)});
    }

    public static void configureEditText(EditText target, int max) {
        setMaxLength(target, max);
    }

    public static void setShrinkPrefix(TextView target,String source,int length){
        // The prefix is length + 1 placeholder glyphs, for example 3 for length 2, made
        // transparent and sized to font_size_small2 so they act as a blank indent before source.
        int TAB_PREFIX = length + 1; //这里的1是空出的一列宽
        StringBuilder shrinkPrefixStr = new StringBuilder();
        for (int i = 0; i < TAB_PREFIX; i++) {
            shrinkPrefixStr.append("缩");
        }
        SpannableStringBuilder shrinkSb = new SpannableStringBuilder(shrinkPrefixStr.toString()
                + source);
        // INCLUSIVE_EXCLUSIVE spans grow to cover text inserted at the very start, so such text
        // would also be hidden.
        shrinkSb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, TAB_PREFIX,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 将"缩"设为透明
        shrinkSb.setSpan(new AbsoluteSizeSpan(target.getResources()
                .getDimensionPixelSize(R.dimen.font_size_small2)), 0, TAB_PREFIX, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 设置"缩"的像素大小
        target.setText(shrinkSb);
    }
}
