/*
 * Shows a clip's tag groups as a list in which each row holds a grid of child tags, and opens a
 * tag when one is tapped. launch packs the clip id, the clip name and an optional main-page meta
 * (as JSON) into the intent. onCreateActivity reads them and builds GroupListAdapter with
 * GroupItemBinder. It then starts TagLoadTask, whose TagLoadCallback hands the loaded list to
 * showTags. Each group row gets a GridAdapter that binds the child tags and attaches a
 * TagClickListener, which re-reads the main-page meta from this activity's intent. The header
 * button opens a draft editor for the same clip.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.admin.DraftNavigator;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

import java.util.List;

public class ClipTagFilterSelectorActivity extends ZhiyueSlideActivity {

	/** 当前专栏的id */
	String clipId = "";

	/**
	 * Backs the ListView of groups; it is created in init, so showTags must not run before init
	 * has finished.
	 */
	BaseCommentAdapter<ClipTagFilterMeta> groupAdapter;

	List<ClipTagFilterMeta> tags = null;

	private String clipName = "";

	/**
	 * MAIN_META is put only when mainMeta is non-null; if serialization throws, an empty string is
	 * stored instead, and parseMainMeta later treats it like any unparsable value.
	 */
	public static void launch(final Context ctx, final String clipId, final String clipName,
			final MainPageMeta mainMeta) {
		Intent it = new Intent(ctx, ClipTagFilterSelectorActivity.class);
		it.putExtra("CLIP_NAME", clipName);
		it.putExtra("CLIP_ID", clipId);
		if (mainMeta != null) {
			String mainMetaJson = "";
			try {
				mainMetaJson = JsonWriter.toJson(mainMeta);
			} catch (ApiException2 e) {
				e.printStackTrace();
			}
			it.putExtra("MAIN_META", mainMetaJson);
		}

		ctx.startActivity(it);
	}

	/**
	 * Any exception from parsing is swallowed, so an absent or unparsable extra yields null;
	 * btnActionHeaderRight0 then falls back to clipId, and TagClickListener passes the null on.
	 */
	public static MainPageMeta parseMainMeta(Intent it) {
		String json = it.getStringExtra("MAIN_META");

		MainPageMeta meta = null;
		try {
			meta = JsonHelper.parseObject(json, MainPageMeta.class);
		} catch (Exception e) {
		}

		return meta;
	}

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);

		// The layout must be set before init looks up views, and init must run before loadTags,
		// because the task reads clipId and its callback writes into groupAdapter.
		setContentView(R.layout.layout_tag_filter_all);

		initSlideBack();
		init();
		loadTags();
	}

	public void btnActionHeaderRight0(View v) {
		try {
			MainPageMeta mainMeta = parseMainMeta(getIntent());
			// The clip id from the main-page meta wins when one was passed; otherwise the id this
			// screen was launched with is used. An ApiException2 is ignored, so a failed open
			// leaves the screen unchanged.
			DraftNavigator.openDraftEditor(getActivity(), new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20001",
					null), mainMeta != null ? mainMeta.getClipId() : clipId, "");
		} catch (ApiException2 e) {
		}
	}

	private void init() {
		clipId = getIntent().getStringExtra("CLIP_ID");
		clipName = getIntent().getStringExtra("CLIP_NAME");

		((TextView) findViewById(R.id.header_title)).setText(clipName);
		// Stays hidden until TagLoadCallback.onBegin shows it for the duration of the load.
		findViewById(R.id.header_progress).setVisibility(View.GONE);

		ListView lv = (ListView) findViewById(R.id.dt);
		// No header or footer views are used; GroupItemBinder fills each group row.
		groupAdapter = new GroupListAdapter(this, getActivity(), R.layout.tag_filter_group_item, null, null, lv,
				new GroupItemBinder(this));
	}

	private void loadTags() {
		TagLoadTask tagLoadTask = new TagLoadTask(this);
		tagLoadTask.setCallback(new TagLoadCallback(this));
		tagLoadTask.execute();
	}

	final void showTags(final List<ClipTagFilterMeta> result) {
		groupAdapter.setData(result);
	}

	class GroupViewHolder extends BaseCommentAdapter.ItemViewHolder {
		public TextView titleView;
		public GridView gridView;
		public View itemView;
	}

	class GridAdapter extends BaseAdapter {
		private List<ClipTagFilterMeta> list;
		Context context;

		public GridAdapter(Context cxt) {
			this.context = cxt;
		}

		/** 所属的Activity，供点击监听读取其Intent */
		ClipTagFilterSelectorActivity getOwner() {
			return ClipTagFilterSelectorActivity.this;
		}

		public void setList(List<ClipTagFilterMeta> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null list yields zero cells, so a grid stays empty until setList supplies
			// children.
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ClipTagFilterMeta meta = list.get(position);

			TagViewHolder holder;

			// A recycled cell keeps its TagViewHolder in the view tag, so the child lookups happen
			// once per inflated cell.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.clip_tag_filter_grid_item, null);

				holder = new TagViewHolder();
				holder.hotIcon = (ImageView) convertView.findViewById(R.id.iv_ctfgi_hot);
				holder.tv = (TextView) convertView.findViewById(R.id.tv_ctfgi_title);
				holder.topBorder = convertView.findViewById(R.id.v_top_border);

				convertView.setTag(holder);
			} else {
				holder = (TagViewHolder) convertView.getTag();
			}

			holder.tv.setText(meta.getName());

			// The first four positions are treated as the top row: position 3 keeps the top border
			// and position 4 hides it. Both branches set visibility because a recycled cell may
			// carry the other state.
			if (position >= 4) {// 如果不是第一行，不显示灰色顶部。
				holder.topBorder.setVisibility(View.GONE);
			} else {
				holder.topBorder.setVisibility(View.VISIBLE);
			}

			if(meta.isHot()){
				holder.hotIcon.setVisibility(View.VISIBLE);
			}else{
				holder.hotIcon.setVisibility(View.GONE);
			}

			// A new listener is attached on every bind, so a recycled cell opens the tag it now
			// shows rather than an earlier one.
			convertView
					.setOnClickListener(new TagClickListener(this, meta));

			return convertView;
		}

		class TagViewHolder {
			ImageView hotIcon;
			TextView tv;
			View topBorder;
		}
	}

}
