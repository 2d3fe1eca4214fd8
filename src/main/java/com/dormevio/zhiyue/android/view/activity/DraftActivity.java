/*
 * Lists the drafts the draft service keeps, merging every draft type and sorting them newest
 * first, and shows each row's upload state from the draft manager's live status or the draft's
 * stored failure. The list is reloaded from the service on create, on every resume and on each
 * upload broadcast, so the service decides what is shown. Local removals (one delete or clear all)
 * go back through updateDraftList, which drops from the service and the manager every kept draft
 * no longer listed, saves, and redraws. The row menu and the clear dialog reach this activity
 * through listener classes that hold it.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.service.draft.DraftService;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.intent.DraftIntents;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The draft box: every kept post draft, newest first, with its upload state. A tap opens a menu
 * to publish, edit or delete the draft (DraftMenuListener); the header's right button empties the
 * box. Upload broadcasts (DraftIntents) redraw the list.
 */
public class DraftActivity extends FrameActivity {

    ZhiyueModel zhiyueModel;
    /**
     * Shared by loadDrafts, updateDraftList and the adapter, which reads it directly, so every
     * change must be followed by showDrafts to keep the ListView in step.
     */
    final List<Draft> drafts = new ArrayList<Draft>();
    /** The row whose menu is open; -1 for none. */
    int offset = -1;
    Dialog actionDialog;
    AdapterHolder adapterHolder;
    TextView emptyView;

    final ShareDispatcher.VendorResultHandler publishHandler = new DraftUploadListener(this);
    final ShareDispatcher.Callback publishAdminCallback = new DraftAdminListener(this);
    final ShareDispatcher.VendorResultHandler editHandler = new DraftEditListener(this);
    final ShareDispatcher.Callback editAdminCallback = new DraftAdminPublishListener(this);

    private BroadcastReceiver uploadReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.posting_activity_draft);
        zhiyueModel = zhiyueApplication.getZhiyueModel();
        emptyView = (TextView) findViewById(R.id.posting_draft_empty);
        ListView listView = (ListView) findViewById(R.id.posting_draft_list);
        adapterHolder = new AdapterHolder(this);
        listView.setAdapter(adapterHolder.adapter);
        // The item order publish, edit, delete fixes the indexes the menu listener receives: 0, 1
        // and 2.
        actionDialog = new AlertDialog.Builder(this)
                .setItems(new CharSequence[]{"发布", "编辑", "删除"}, new DraftMenuListener(this))
                .create();
        uploadReceiver = new UploadReceiver(this);
        // The action is taken from DraftIntents.createUiUpdateIntent rather than written here, so
        // it matches whatever action that builder sets; each such broadcast reloads the whole
        // list.
        registerReceiver(uploadReceiver, new IntentFilter(DraftIntents.createUiUpdateIntent().getAction()));
        // onResume follows onCreate and loads again, so the first show reads the service twice.
        loadDrafts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDrafts();
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate stopped before registering; unregistering a receiver that was
        // never registered throws.
        if (uploadReceiver != null) {
            unregisterReceiver(uploadReceiver);
        }
        super.onDestroy();
    }

    /** Reads every kind of kept draft from the draft service, newest first. */
    void loadDrafts() {
        // Cleared first so repeated loads (resume, broadcasts) never list a draft twice.
        drafts.clear();
        DraftService service = zhiyueApplication.getDraftService();
        for (DraftType type : DraftType.values()) {
            drafts.addAll(service.getDrafts(type));
        }
        // Drafts are appended type by type, so only this sort makes the order span all types.
        java.util.Collections.sort(drafts, new NewestFirst());
        showDrafts();
    }

    /** The list changed here (a draft deleted or all cleared): the draft service keeps the same. */
    void updateDraftList() {
        DraftService service = zhiyueApplication.getDraftService();
        for (DraftType type : DraftType.values()) {
            // Walks a copy, so removing from the service cannot disturb the loop even if getDrafts
            // hands out the service's own list.
            for (Draft kept : new ArrayList<Draft>(service.getDrafts(type))) {
                // Every kept draft missing from the local list is one removed here. Example: the
                // service holds A, B, C and the user deleted B, so drafts holds A, C and only B
                // leaves the service and the upload manager.
                if (!drafts.contains(kept)) {
                    service.removeDraft(kept);
                    zhiyueApplication.getDraftManager().remove(kept);
                }
            }
        }
        // A failed save only shows a message; the removals stay in memory and the list is still
        // redrawn.
        try {
            service.save();
        } catch (IOException e) {
            showMessage("草稿保存失败");
        }
        // No row's menu stays selected after a change, since positions may have shifted.
        offset = -1;
        showDrafts();
    }

    private void showDrafts() {
        emptyView.setVisibility(drafts.isEmpty() ? View.VISIBLE : View.GONE);
        adapterHolder.adapter.notifyDataSetChanged();
    }

    /** Header right: empty the draft box after asking. */
    public void btnActionHeaderRight0(View v) {
        // With an empty box no dialog appears and nothing happens.
        if (!drafts.isEmpty()) {
            ClickDialog.showConfirmDialog(this, getLayoutInflater(), "清空草稿箱", "草稿将全部删除", "清空", true,
                    new DraftClearListener(this));
        }
    }

    /**
     * Example: post times 100 and 200 compare as Long.compare(200, 100) = 1, so the draft at 200
     * sorts first; Long.compare avoids the overflow a subtraction of two large times could give.
     */
    static class NewestFirst implements java.util.Comparator<Draft> {
        @Override
        public int compare(Draft a, Draft b) {
            return Long.compare(b.getPost_time(), a.getPost_time());
        }
    }

    /**
     * Holds the activity strongly; it stays registered from onCreate to onDestroy.
     */
    static class UploadReceiver extends BroadcastReceiver {
        final DraftActivity activity;

        UploadReceiver(DraftActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.loadDrafts();
        }
    }

    /** The list's adapter; each row opens the draft menu through DraftItemClickListener. */
    static class AdapterHolder {
        final DraftActivity draftActivity;
        final BaseAdapter adapter;

        AdapterHolder(DraftActivity activity) {
            this.draftActivity = activity;
            this.adapter = new DraftAdapter(this);
        }
    }

    /**
     * Rows map one to one to drafts by position, and getItemId is just the position, so ids change
     * whenever the list changes.
     */
    static class DraftAdapter extends BaseAdapter {
        final AdapterHolder holder;

        DraftAdapter(AdapterHolder holder) {
            this.holder = holder;
        }

        @Override
        public int getCount() {
            return holder.draftActivity.drafts.size();
        }

        @Override
        public Object getItem(int position) {
            return holder.draftActivity.drafts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DraftActivity activity = holder.draftActivity;
            // Reuses the row view the list passes back when there is one.
            View row = convertView != null ? convertView
                    : activity.getLayoutInflater().inflate(R.layout.posting_item_draft, parent, false);
            Draft draft = activity.drafts.get(position);
            ((TextView) row.findViewById(R.id.posting_draft_text)).setText(draft.viewPostText());
            // The manager's live status is checked first, so a draft being uploaded reads as
            // uploading even if its stored status says an earlier try failed.
            int status = activity.zhiyueApplication.getDraftManager().getStatus(draft);
            String state;
            if (status == DraftManager.STATUS_UPLOADING) {
                state = "正在上传";
            } else if (status == DraftManager.STATUS_FAILED || draft.getStatus() == Draft.STATUS_FAILED) {
                // The reason follows a full-width colon only when it is not blank; otherwise the
                // text is just 上传失败.
                state = "上传失败" + (StringUtils.isNotBlank(draft.getReason()) ? "：" + draft.getReason() : "");
            } else {
                state = "草稿";
            }
            ((TextView) row.findViewById(R.id.posting_draft_status)).setText(state);
            // A fresh listener per bind carries this position, so a recycled row always opens the
            // menu for the draft it now shows.
            row.setOnClickListener(new DraftItemClickListener(holder, position));
            return row;
        }
    }
}
