/*
 * Shows one list that combines server-suggested new friends with the phone's local contacts, the
 * contacts only when the per-user "input_contacts" flag is set. onCreateActivity reads that flag
 * and builds the RecyclerView and NewFriendsAdapter. It then asks ZhiyueModel for new friends and,
 * with the flag set, asks LocalContactLoader for contacts, handing each a callback object for the
 * results. The adapter flattens grouped NewFriendsMeta lists into a single row sequence of title
 * rows, person rows and an invite row, so getItemCount, getItemViewType and onBindViewHolder must
 * all agree on the same position layout. New-friend rows can be swiped to reveal a delete button,
 * and an open row is closed when another one starts sliding.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.view.action.LocalContactLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.SlidingView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class NewFriendsActivity extends FrameActivity {
    private RecyclerView recyclerView;
    ZhiyueModel zhiyueModel;
    NewFriendsAdapter adapter;
    /**
     * Per-user flag, read once in onCreateActivity; it decides whether contacts are loaded and is
     * passed to the adapter, which keeps its own copy.
     */
    private boolean inputContacts;
    UserPreferences userSettings;

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity,
                NewFriendsActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity,
                NewFriendsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_new_friends);
        setSlidable(false);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        userSettings = ZhiyueApplication.getInstance().getUserSettings();
        // The flag is keyed by the current user id, so each account reads its own value.
        inputContacts = userSettings.getAppFlag(zhiyueModel.getUserId(), "input_contacts");
        setHeaderTitle(R.string.new_friends_title);
        // The adapter is built here, before either load is started.
        initRecyclerView();
        // Both branches load new friends; only the enabled branch also reads the local contacts.
        if (inputContacts) {
            loadNewFriends();
            loadContacts();
        } else {
            loadNewFriends();
        }
    }

    @Override
    protected void setHeaderTitle(int res) {
        super.setHeaderTitle(res);
        // Each call hides the right header button, so setting the title in onCreateActivity also
        // leaves that button hidden.
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
    }

    private void loadNewFriends() {
        zhiyueModel.getNewFriends(this, new NewFriendsCallback(this));
    }

    final void loadContacts() {
        // The loader gets the application context rather than the activity.
        new LocalContactLoader(getApplicationContext()).loadContacts(new ContactsCallback(this));
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_nf);
        // The adapter gets the flag value read above; changing it later also needs
        // setInputContacts on the adapter.
        adapter = new NewFriendsAdapter(getActivity(), inputContacts);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setStatusBar() {
        // Tinting is applied only where ImmersionBar reports support for a dark status-bar font;
        // otherwise the bar is left unchanged.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.iOS7_l__district)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    /**
     * Row layout, with n new-friend items and c contact items. With inputContacts on and n>0 the
     * rows are a title, n rows, a contacts title and c rows; with n=0 they are a contacts title
     * and c rows. With it off and n>0 they are a title, n rows and an invite row; with n=0 there
     * is a single invite row. Example: on, n=2, c=3 gives 7 rows, with titles at positions 0 and
     * 3.
     */
    class NewFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements SlidingView.SlidingButtonListener{

        /**
         * Groups of new-friend items; each group's getItems() list supplies rows, and a group with
         * a null list contributes none.
         */
        private List<NewFriendsMeta> newFriends;
        /**
         * Contact groups; each group's sort key is shown above its first row.
         */
        private List<NewFriendsMeta> contacts;
        private boolean inputContacts;

        private final static int TYPE_NORMAL = 1;
        private final static int TYPE_TITLE = 2;
        private final static int TYPE_INVITE = 3;
        Context context;

        /**
         * The row currently swiped open, or null; used to close it when a different row starts
         * sliding.
         */
        private SlidingView openItem;


        public NewFriendsAdapter(Context context, boolean inputContacts) {
            newFriends = new ArrayList<>();
            contacts = new ArrayList<>();
            this.context = context;
            this.inputContacts = inputContacts;
        }

        /**
         * The outer list is copied, but the group objects and their item lists are shared, and
         * removeItemAt edits those item lists in place. A null argument empties the list.
         */
        public void setNewFriends(List<NewFriendsMeta> newFriends) {
            if (newFriends != null) {
                this.newFriends.clear();
                this.newFriends.addAll(newFriends);
            } else {
                this.newFriends.clear();
            }
            notifyDataSetChanged();
        }

        /**
         * No notifyDataSetChanged here, so the row count and types change only on the next
         * refresh.
         */
        public void setInputContacts(boolean inputContacts) {
            this.inputContacts = inputContacts;
        }

        public void setContacts(List<NewFriendsMeta> contacts) {
            if (contacts != null) {
                this.contacts.clear();
                this.contacts.addAll(contacts);
            } else {
                this.contacts.clear();
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType == TYPE_TITLE) {
                View root = LayoutInflater.from(context).inflate(
                        R.layout.layout_new_friends_title, parent, false);
                holder = new TitleViewHolder(root);
            } else if (viewType == TYPE_NORMAL) {
                View root = LayoutInflater.from(context).inflate(
                        R.layout.layout_new_friends_item, parent, false);
                holder = new ContactViewHolder(root);
            } else if (viewType == TYPE_INVITE) {
                View root = LayoutInflater.from(context).inflate(
                        R.layout.layout_new_friends_input_contacts, parent, false);
                holder = new InviteViewHolder(root);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // n counts items in non-null groups and item lists, the same count getItemCount uses.
            int newFriendsItemsCount = countItems(newFriends);
            if (inputContacts) {
                // Title of the new-friends section, shown only when that section has items.
                if (position == 0 && newFriendsItemsCount != 0) {
                    TitleViewHolder th = (TitleViewHolder) holder;
                    th.titleView.setText("新的朋友");
                    th.divider.setVisibility(View.GONE);
                } else if (position == newFriendsItemsCount + 1 && newFriendsItemsCount != 0) {
                    TitleViewHolder th = (TitleViewHolder) holder;
                    th.titleView.setText("手机通讯录");
                    th.divider.setVisibility(View.VISIBLE);
                } else if (position == 0) {
                    TitleViewHolder th = (TitleViewHolder) holder;
                    th.titleView.setText("手机通讯录");
                    th.divider.setVisibility(View.GONE);
                } else {
                    ContactViewHolder ch = (ContactViewHolder) holder;
                    ViewGroup.LayoutParams lp = ch.contentLayout.getLayoutParams();
                    // Every person row gets its content area set to DisplayUtils.width, whether or
                    // not it can slide.
                    lp.width = DisplayUtils.width;
                    // Positions 1..n are new-friend rows, 1-based because row 0 is the title.
                    if (position <= newFriendsItemsCount) {
                        // Group sizes are added up until the running sum reaches the position,
                        // then the item is counted back from that group's end. Groups of 2 and 3
                        // at position 4: a sum of 2 is below 4 and is skipped, a sum of 5 gives
                        // raw 1 and index 3-1-1=1, the second item of the second group.
                        int sum = 0;
                        for (NewFriendsMeta nfm : newFriends) {
                            List<NewFriendsMeta.ItemsBean> items = nfm.getItems();

                            if (items != null) {
                                sum += items.size();
                                if (sum < position) {
                                    continue;
                                }
                                int raw = sum - position;
                                NewFriendsMeta.ItemsBean nfi = items.get(items.size() - 1 - raw);
                                bindNewFriendRow(position, ch, nfi);
                                break;
                            }
                        }
                    } else {
                        // Rows before the contacts are the title, n rows and the contacts title
                        // when n>0, so the sum starts at n+1 and the first contact is at n+2. When
                        // n=0 only the contacts title precedes them, so the sum starts at 0 and
                        // the first contact is at 1.
                        int sum = newFriendsItemsCount == 0 ? 0 : newFriendsItemsCount + 1;
                        // sortKeyPosition is the position of the current group's first row and
                        // moves forward by each skipped group's size. Example: n=3 with groups
                        // A(2) and B(1): A starts at 5 and B at 7, so position 7 shows sort key B.
                        int sortKeyPosition = newFriendsItemsCount == 0 ? 1 : newFriendsItemsCount + 1 + 1;
                        for (NewFriendsMeta nfm : contacts) {
                            List<NewFriendsMeta.ItemsBean> items = nfm.getItems();
                            String sortKey = nfm.getSortkey();
                            if (items != null) {
                                sum += items.size();
                                if (sum < position) {
                                    sortKeyPosition += items.size();
                                    continue;
                                }
                                int raw = sum - position;
                                NewFriendsMeta.ItemsBean nfi = items.get(items.size() - 1 - raw);
                                bindContactRow(position,ch,sortKeyPosition,sortKey,nfi);

                                break;
                            }
                        }
                    }
                }
            } else {
                // Without contacts, the invite row takes the place of the contacts section: after
                // the n rows, or alone at position 0 when n is 0.
                if (position == 0 && newFriendsItemsCount != 0) {
                    TitleViewHolder th = (TitleViewHolder) holder;
                    th.titleView.setText("新的朋友");
                    th.divider.setVisibility(View.GONE);
                } else if (position == newFriendsItemsCount + 1 && newFriendsItemsCount != 0 ||
                        position == 0) {
                    InviteViewHolder ih = (InviteViewHolder) holder;
                    // A fresh listener is attached on each bind because holders are reused.
                    ih.root.setOnClickListener(new InviteClickListener(this));
                } else {
                    ContactViewHolder ch = (ContactViewHolder) holder;
                    ViewGroup.LayoutParams lp = ch.contentLayout.getLayoutParams();
                    lp.width = DisplayUtils.width;
                    // Same group walk as the new-friend branch above.
                    int sum = 0;
                    for (NewFriendsMeta nfm : newFriends) {
                        List<NewFriendsMeta.ItemsBean> items = nfm.getItems();

                        if (items != null) {
                            sum += items.size();
                            if (sum < position) {
                                continue;
                            }
                            int raw = sum - position;
                            NewFriendsMeta.ItemsBean nfi = items.get(items.size() - 1 - raw);
                            bindNewFriendRow(position, ch, nfi);
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Binds a local contact row; the sort-key header appears only when position equals
         * sortKeyPosition, i.e. on the first row of its group.
         */
        private void bindContactRow(int position,ContactViewHolder holder,int sortKeyPosition,String sortKey,NewFriendsMeta.ItemsBean nfi) {
            // A blank icon falls back to the default avatar, so a reused holder never keeps
            // another person's picture.
            if(StringUtils.isNotBlank(nfi.getIcon())){
                ImageLoader.getInstance().displayImage(nfi.getIcon(),
                        holder.avatar, ImageLoader.getIosAvatarOptions());
            }else{
                holder.avatar.setImageResource(R.drawable.default_avatar_ios7);
            }

            holder.nameView.setText(nfi.getHead());
            if(StringUtils.isNotBlank(nfi.getBottom())){
                holder.remarksView.setVisibility(View.VISIBLE);
                holder.remarksView.setText(nfi.getBottom());
            }else{
                holder.remarksView.setVisibility(View.GONE);
            }
            bindActionButton(holder, nfi,position);

            // Contact rows cannot be swiped: sliding is turned off, any open state left by reuse
            // is closed and the delete listener is cleared.
            holder.slidingView.setScrollable(false);
            holder.slidingView.closeIfOpen();
            holder.deleteView.setOnClickListener(null);
            if(position == sortKeyPosition ){
                holder.sortKeyView.setVisibility(View.VISIBLE);
                holder.sortKeyView.setText(sortKey);
            }else{
                holder.sortKeyView.setVisibility(View.GONE);
            }

        }

        /**
         * Binds a server-suggested new friend; unlike a contact row it never shows a sort key, can
         * be swiped open, and its delete button acts on this item and position.
         */
        private void bindNewFriendRow(int position,ContactViewHolder holder,NewFriendsMeta.ItemsBean nfi) {
            if(StringUtils.isNotBlank(nfi.getIcon())){
                ImageLoader.getInstance().loadImage(nfi.getIcon(),
                        holder.avatar);
            }else{
                holder.avatar.setImageResource(R.drawable.default_avatar_ios7);
            }
            holder.nameView.setText(nfi.getHead());
            if(StringUtils.isNotBlank(nfi.getBottom())){
                holder.remarksView.setVisibility(View.VISIBLE);
                holder.remarksView.setText(nfi.getBottom());
            }else{
                holder.remarksView.setVisibility(View.GONE);
            }
            bindActionButton(holder, nfi,position);

            holder.sortKeyView.setVisibility(View.GONE);

            holder.slidingView.setScrollable(true);
            // The reused row is closed before the adapter registers as its sliding listener.
            holder.slidingView.closeIfOpen();
            holder.slidingView.setSlidingButtonListener(this);

            holder.deleteView.setOnClickListener(new DeleteClickListener(this, nfi, position));
        }

        /**
         * Removal is requested by the item's mobile number; the callback receives the adapter
         * position to update the list afterwards.
         */
        final void removeNewFriend(NewFriendsMeta.ItemsBean nfi, int position) {
            zhiyueModel.removeNewFriend(NewFriendsActivity.this, nfi.getMobile(), new RemoveFriendCallback(this, position));
        }

        final void removeItemAt(int position) {
            // position-1 skips the title row. The index is then walked across the groups.
            int index = position - 1;
            // Valid for new-friend rows, whose positions are 1..n. Example: groups of 2 and 3 at
            // position 4 give index 3, which passes the first group and becomes 1, so the second
            // group's item at index 1 is removed, the same item onBindViewHolder showed there.
            for (NewFriendsMeta nfm : newFriends) {
                List<NewFriendsMeta.ItemsBean> items = nfm.getItems();
                if (items != null) {
                    if (index < items.size()) {
                        items.remove(index);
                        break;
                    }
                    index -= items.size();
                }
            }
            notifyDataSetChanged();
        }

        //region bind
        private void bindActionButton(final ContactViewHolder holder, NewFriendsMeta.ItemsBean nfi, int position) {
            // A blank user id gives an invite button. Otherwise a focus value of "1" shows the
            // followed label, and any other value shows a follow button whose listener gets the
            // item and its position.
            if (StringUtils.isBlank(nfi.getUserId())) {
                holder.statusButton.setText("邀请");
                holder.statusButton.setTextColor(context.getResources().getColor(R.color.iOS7_f0__district));
                holder.statusButton.setBackgroundResource(R.drawable.shape_f_4_f0_1);
                holder.statusButton.setOnClickListener(new InviteButtonListener(this, nfi));
            } else {
                // The followed state sets no new listener and only marks the button not clickable.
                if (StringUtils.equals("1", nfi.getFocus())) {
                    holder.statusButton.setText("√已关注");
                    holder.statusButton.setTextColor(getResources().getColor(R.color.iOS7_c__district));
                    holder.statusButton.setBackgroundResource(0);
                    holder.statusButton.setClickable(false);
                } else {
                    holder.statusButton.setText("+ 关注");
                    holder.statusButton.setTextColor(context.getResources().getColor(R.color.iOS7_f__district));
                    holder.statusButton.setBackgroundResource(R.drawable.shape_f_4_g_1_blue);
                    holder.statusButton.setOnClickListener(new FollowButtonListener(this, nfi, position));
                }

            }

        }
        //endregion

        //region sms
        public void sendSms(String mobile, String body) {
            // 调用系统发送信息的
            Uri smsToUri = Uri.parse("smsto:" + mobile);
            // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to mobile, with
            // sms_body filling in the text; startActivity here is the enclosing activity's.
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", body);
            startActivity(intent);
        }
        //endregion

        @Override
        public int getItemCount() {
            int size = 0;
            int newFriendsItemsCount = countItems(newFriends);
            int contactsCount = countItems(contacts);
            // The two extra rows are the section titles when on, or the title and invite row when
            // off; with no new friends only one extra row remains. Examples: on with n=0 and c=4
            // gives 5, off with n=3 gives 5.
            if (inputContacts) { //开启状态
                if (newFriendsItemsCount == 0) { //为0
                    size = contactsCount + 1;
                } else {
                    size = newFriendsItemsCount + contactsCount + 2;
                }

            } else {
                if (newFriendsItemsCount == 0) { //为0
                    size = 1;
                } else {
                    size = newFriendsItemsCount + 2;
                }
            }
            return size;
        }

        /**
         * Sums item counts across groups, skipping null groups and null item lists; null or empty
         * input gives 0.
         */
        private int countItems(List<NewFriendsMeta> meta) {
            int size = 0;
            if (meta != null && meta.size() != 0) {
                for (NewFriendsMeta nfm : meta) {
                    if (nfm != null && nfm.getItems() != null) {
                        size += nfm.getItems().size();
                    }
                }
            }
            return size;
        }

        @Override
        public int getItemViewType(int position) {
            // Must match onBindViewHolder, which casts the holder using the same position rules.
            int count = countItems(newFriends);
            if (inputContacts) { //开启状态
                if (count == 0) { //newFriend为0
                    if (position == 0) {
                        return TYPE_TITLE;
                    } else {
                        return TYPE_NORMAL;
                    }
                } else {
                    if (position == 0 || position == count + 1) {
                        return TYPE_TITLE;
                    } else {
                        return TYPE_NORMAL;
                    }
                }

            } else {
                if (count == 0) { //为0
                    return TYPE_INVITE;
                } else {
                    //不为0
                    if (position == 0) {
                        return TYPE_TITLE;
                    } else if (position == count + 1) {
                        return TYPE_INVITE;
                    } else {
                        return TYPE_NORMAL;
                    }
                }

            }
        }

        @Override
        public void onOpened(View view) {
            // Remembers the row that finished opening.
            openItem = (SlidingView)view;
        }

        @Override
        public void onSliding(SlidingView view) {
            // A row that starts sliding closes a different row that is already open.
            if (hasOpenSlidingView() && openItem != view){
                closeSlidingView();
            }
        }

        /**
         * 关闭侧滑删除
         */
        public void closeSlidingView(){
            // Assumes openItem is set; onSliding checks hasOpenSlidingView before calling this.
            openItem.closeIfOpen();
            openItem = null;
        }

        /**
         * 是否有侧滑删除处于开启状态
         */
        public Boolean hasOpenSlidingView(){
            return openItem != null ? true : false;
        }

        class TitleViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            View divider;

            public TitleViewHolder(View root) {
                super(root);
                titleView = (TextView) root.findViewById(R.id.tv_nft_title);
                divider = root.findViewById(R.id.line_nft);
            }
        }

        class InviteViewHolder extends RecyclerView.ViewHolder {

            View root;

            public InviteViewHolder(View root) {
                super(root);
                this.root = root;
            }
        }

        /**
         * Shared by new-friend and contact rows; the two bind methods switch the sort key, sliding
         * and delete button on or off for each kind.
         */
        class ContactViewHolder extends RecyclerView.ViewHolder {
            View root;
            ImageView avatar;
            TextView nameView;
            TextView remarksView;
            TextView sortKeyView;
            TextView statusButton;
            TextView deleteView;

            ViewGroup contentLayout;

            SlidingView slidingView;

            public ContactViewHolder(View root) {
                super(root);
                this.root = root;
                avatar = (ImageView) root.findViewById(R.id.iv_nfi_avatar);
                nameView = (TextView) root.findViewById(R.id.tv_nfi_local_name);
                remarksView = (TextView) root.findViewById(R.id.tv_nfi_remarks);
                sortKeyView = (TextView) root.findViewById(R.id.tv_nfi_sortkey);
                statusButton = (TextView) root.findViewById(R.id.tv_nfi_status);
                deleteView = (TextView) root.findViewById(R.id.tv_sv_delete);
                contentLayout = (ViewGroup) root.findViewById(R.id.layout_content);

                slidingView = (SlidingView)root.findViewById(R.id.sv_nfi);


            }
        }
    }
}
