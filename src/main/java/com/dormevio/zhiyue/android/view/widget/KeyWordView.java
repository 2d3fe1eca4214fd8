/*
 * Shows a titled grid of keyword chips built from a list of CategoryItemBean. init inflates the
 * layout into this LinearLayout and attaches one CategoryAdapter to the grid. setData then either
 * hides the whole view for a null or empty list, or hands the list to the adapter and stores the
 * clip id, entry and clickable flag. isJobClip looks the stored clip id up in the application
 * model's clip table, and when its job helper value is 1 the title switches to the job wording.
 * Chip click listeners are attached per item only while clickable is true.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.util.List;

public class KeyWordView extends LinearLayout {
	Context context;
	private CategoryAdapter categoryAdapter;
	private TextView tvTitle;
	private GridView gridView;
	private boolean clickable = true;
	String clipId;
	String entry;
	

	public KeyWordView(Context context) {
		super(context);
		init();
	}

	public KeyWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public KeyWordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * Inflation must come before the findViewById calls, since the title and grid are children of
	 * the inflated layout; every constructor runs this.
	 */
	public void init(){
	    View.inflate(getContext(), R.layout.relation_key_work, this);
	    context = getContext();
	    tvTitle = (TextView) findViewById(R.id.rkw_tv_title);
        gridView = (GridView) findViewById(R.id.rkw_gridView);
        categoryAdapter = new CategoryAdapter();
        gridView.setAdapter(categoryAdapter);
	}

	/**
	 * A null or empty list goes straight to GONE without touching the adapter or the stored
	 * fields, so the previous clip id, entry and flag remain. The title is set only for job clips;
	 * for other clips it keeps whatever text it had before.
	 */
	public void setData(String mclipId, String mentry, List<CategoryItemBean> list, boolean aclickable) {
		if (list == null || list.size() == 0) {
			setVisibility(View.GONE);
		} else {
			categoryAdapter.setData(list);
			this.clipId = mclipId;
			this.clickable = aclickable;
			this.entry = mentry;
			if (isJobClip())
				tvTitle.setText("相关职位：");
			setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Returns false when the clip id is empty or the clip is not in the model's clip list. For
	 * example, a clip whose getJobHelper() returns 1 gives true, and 0 gives false.
	 */
	public boolean isJobClip() {
        boolean ret = false;
        ZhiyueModel mZhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        if(!TextUtils.isEmpty(clipId)){
            ClipMeta mclipInfo = mZhiyueModel.getAppClips().getClip(clipId);
            if(mclipInfo!=null)ret = mclipInfo.getJobHelper() == 1;
        }
        return ret;
    }

	class CategoryAdapter extends BaseAdapter {

		public List<CategoryItemBean> list;

		public void setData(List<CategoryItemBean> data) {
			this.list = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the bean, so code that needs the bean must
			// read list directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new TextView is built for every position instead of reusing convertView. It is
			// padded 5dp horizontally and 3dp vertically and cut to one line with an ellipsis at
			// the end. A null item yields an empty chip with no click listener, and a null name
			// shows as empty text.
			CategoryItemBean item = list.get(position);
			TextView tv = new TextView(context);
			int paddingV = DisplayUtils.dpToPx(context, 3.0F);
			int paddingH = DisplayUtils.dpToPx(context, 5.0F);
			tv.setPadding(paddingH, paddingV, paddingH, paddingV);
			tv.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));// color
			tv.setBackgroundResource(R.drawable.shape_white_4dp);// bg
			tv.setGravity(Gravity.CENTER);
			tv.setSingleLine(true);
			tv.setMaxLines(1);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			if (item != null) {
				tv.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
				if (clickable){
			       tv.setOnClickListener(new CategoryItemClickListener(this, item));
				}
			}
			return tv;
		}
	}

	

}
