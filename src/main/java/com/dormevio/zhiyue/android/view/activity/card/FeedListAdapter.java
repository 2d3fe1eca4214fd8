/*
 * Drives the list for one clip's feed: a header row, a spacer row, then the card link's atoms,
 * with the leading pinned atoms drawn in a pin layout. setCardLink and notifyDataSetChanged count
 * the leading run of pinned atoms into pinnedCount and pinTopCount. getCount, getItemViewType and
 * getAtomAt all map list positions to atoms from those two counts, so the counts must be redone
 * whenever the atoms change. Header views are built lazily, cached in fields and moved into shared
 * containers on each header bind. Small helper classes handle taps, long presses, filters and
 * dismissals by reading the adapter's package-private fields.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.main.HostActivityContext;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.activity.main.CardFrameHost;
import com.dormevio.zhiyue.android.view.activity.main.card.CardLinkWrapper;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.controller.ViewPagerGridViewController;
import com.dormevio.zhiyue.android.view.navigation.ViewHolderBase;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.dormevio.zhiyue.android.view.widget.ClipTagFilterView;
import com.dormevio.zhiyue.android.view.widget.FilterPanel;
import com.dormevio.zhiyue.android.view.widget.HeadlineCarouselView;
import com.dormevio.zhiyue.android.view.widget.TagListView;

public class FeedListAdapter extends BaseAdapter {

    /**
     * Only EmptyAtomListener implements this here, and createItemView sets it as a non-null tag on
     * spacer rows.
     */
    public interface AtomCallback {
        void accept(CardMetaAtom atom);
    }

    /**
     * host, clip and feedModel are package-private so the helper listener classes in this package
     * can read them.
     */
    final HostActivityContext host;

    MainPageMeta clip;
    CardLinkWrapper feedModel;
    CardFrameHost feedListener;

    private FeedItemHelper.FeedItemViewOptions itemOptions;
    private HeadlineCarouselView headlineView;
    private TagListView tagView;
    private ClipTagFilterView clipTagFilterView;
    private ViewGroup sortView;
    private FilterPanel filterPanel;
    private ViewPagerGridViewController subjectGridView;
    private LinearLayout topContainer;
    private LinearLayout bottomContainer;

    final HeadlineCarouselView.HeadlineCarouselListener headlineListener;
    View.OnClickListener clickListener;

    private FeedItemHelper.ItemClickListener itemClickListener;
    private FeedItemHelper.ItemActionListener itemActionListener;

    /**
     * Number of atoms in the leading run of pinned atoms; the run ends at the first null or
     * unpinned atom.
     */
    int pinnedCount = 0;
    /**
     * How many of those leading pinned atoms have pin type 1; when this is positive, one extra
     * spacer row follows them.
     */
    int pinTopCount;
    /**
     * Taken from the card link in setCardLink; the value "ding" marks bound items as coming from
     * that sort.
     */
    String sort = "";

    /**
     * The model starts without a card link. Dismissals from bound rows go to an AtomRemoveHandler,
     * which removes the atom and notifies this adapter.
     */
    public FeedListAdapter(HostActivityContext host, CardFrameHost listener, HeadlineCarouselView.HeadlineCarouselListener headlineListener, MainPageMeta clip, FeedItemHelper.ItemClickListener itemClickListener) {
        this.host = host;
        this.clip = clip;
        this.feedModel = new CardLinkWrapper(null);
        this.feedListener = listener;
        this.headlineListener = headlineListener;
        this.clickListener = null;
        this.itemClickListener = itemClickListener;
        this.itemActionListener = new AtomRemoveHandler(this);
    }

    /**
     * True whenever the clip summary is blank. Otherwise it is true only if a headline view
     * exists, and calling getHeadlineView here builds one as soon as a card link is set.
     */
    public boolean hasHeadlineSection() {
        boolean isNoClipSummary = StringUtils.isBlank(this.clip.getClipSummary());
        return isNoClipSummary ? isNoClipSummary : hasHeadlineView();
    }

    public boolean hasCardLinkData() {
        return this.feedModel.hasHeadLines();
    }

    public boolean hasTags() {
        // Tags show only when the clip has at least one tag and its own tag field is blank.
        return (clip != null) && (this.clip.getTags() != null) && (this.clip.getTags().size() > 0) && (StringUtils.isBlank(this.clip.getTag()));
    }

    public boolean hasNoClipSummary() {
        return (this.clip != null) && (StringUtils.isBlank(this.clip.getClipSummary()));
    }

    private FilterPanel getFilterPanel() {
        if (this.filterPanel == null) this.filterPanel = new FilterPanel();
        return this.filterPanel;
    }

    /**
     * Built once, on the first call made while a card link is set; before that it returns null.
     * The width is the screen width less 12dp on each side, and the height is 0.312 of that width:
     * if 12dp converts to 36px, a 1080px screen gives 1008 by 314.
     */
    private HeadlineCarouselView getHeadlineView() {
        CardLink cardLink = this.feedModel.getCardLink();
        if ((this.headlineView == null) && (cardLink != null)) {
            Context context = this.host.context;
            int paddingTotal = DisplayUtils.dipToPx(context, 12.0F) * 2;
            int width = context.getResources().getDisplayMetrics().widthPixels - paddingTotal;
            this.headlineView = new HeadlineCarouselView(this.host.getContext(), width, 0.312F, 4000, this.headlineListener, true);
            this.headlineView.setViewHeight((int) (width * 0.312F));
            if (cardLink != null) this.headlineView.setData(cardLink.getHeadLines());
        }
        return this.headlineView;
    }

    private TagListView getTagView() {
        if (tagView == null) tagView = new TagListView(this.clip.getTags(), new TagClickListener(this));
        return tagView;
    }

    private ClipTagFilterView getClipTagFilterView() {
        if (this.clipTagFilterView == null) this.clipTagFilterView = new ClipTagFilterView(this.clip.getClipId(), new FilterClickListener(this));
        return this.clipTagFilterView;
    }

    private ViewGroup getSortView() {
        if (this.sortView == null) this.sortView = (ViewGroup) this.host.getInflater().inflate(R.layout.main_frame_sort, null);
        return this.sortView;
    }

    /**
     * Built only when the clip has no tag and the card link has at least one subject; while it
     * stays null, each call tries again.
     */
    private ViewPagerGridViewController getSubjectGridView() {
        if ((this.subjectGridView == null) && (StringUtils.isBlank(this.clip.getTag()))) {
            CardLink cardLink = this.feedModel.getCardLink();
            if ((cardLink != null) && (cardLink.getSubject() != null) && (cardLink.getSubject().size() > 0))
                this.subjectGridView = new ViewPagerGridViewController(this.host.context, cardLink.getSubject(), new TopicGridClickListener(this));
        }
        return this.subjectGridView;
    }

    /**
     * Full header for clips with a blank summary. From top to bottom it holds the filter panel,
     * then a gradient block with the headline, tag list and subject grid, then the clip tag filter
     * and the sort bar.
     */
    private View buildFullHeader() {

        ViewGroup sortViewLocal = null;
        View filterPanelView = getFilterPanel().getView();

        View headlineViewLocal;
        if (hasCardLinkData())
            headlineViewLocal = getHeadlineView().getContentView();
        else
            headlineViewLocal = null;

        View tagsView;
        if (hasTags()) tagsView = getTagView().getView();
        else tagsView = null;

        View clipFilterView;
        if (hasNoClipSummary()) clipFilterView = getClipTagFilterView().getView();
        else clipFilterView = null;

        boolean hasSort = this.clip.hasSort();
        if (hasSort) sortViewLocal = getSortView();

        this.subjectGridView = getSubjectGridView();
        // The containers are reused across binds, and removeAllViews detaches the cached child
        // views so they can be added again, since Android rejects adding a view that still has a
        // parent.
        if (this.topContainer != null) this.topContainer.removeAllViews();
        if (this.topContainer == null) {
            this.topContainer = new LinearLayout(this.host.getContext());
            this.topContainer.setOrientation(LinearLayout.VERTICAL);
        }
        if (this.bottomContainer != null) this.bottomContainer.removeAllViews();
        if (this.bottomContainer == null) {
            this.bottomContainer = new LinearLayout(this.host.getContext());
            this.bottomContainer.setOrientation(LinearLayout.VERTICAL);
        }
        if (filterPanelView != null) {
            filterPanelView.setBackgroundColor(Color.TRANSPARENT);
            this.topContainer.addView(filterPanelView);
        }
        if (headlineViewLocal != null) {
            headlineViewLocal.setBackgroundColor(Color.TRANSPARENT);
            this.bottomContainer.addView((headlineViewLocal));
        }
        if (tagsView != null) {
            tagsView.setBackgroundColor(Color.TRANSPARENT);
            this.bottomContainer.addView(tagsView);
        }
        // The clip tag filter is made visible only when the subject grid has items, even when the
        // filter view is not part of this header.
        if ((this.subjectGridView != null) && (this.subjectGridView.getTotal() > 0)) {
            this.subjectGridView.getRootView().setBackgroundColor(Color.TRANSPARENT);
            this.bottomContainer.addView(this.subjectGridView.getRootView());
            getClipTagFilterView().setFilterVisible(true);
        }else{
            getClipTagFilterView().setFilterVisible(false);
        }
        this.bottomContainer.setBackgroundResource(R.drawable.gradient_top_3_bottom_1);
        this.topContainer.addView(bottomContainer);
        if (clipFilterView != null) {
            clipFilterView.setBackgroundColor(Color.TRANSPARENT);
            this.topContainer.addView(clipFilterView);
        }
        if (sortViewLocal != null) this.topContainer.addView(sortViewLocal);

        // The children above were made transparent so this shows through.
        this.topContainer.setBackgroundColor(Color.WHITE);
        return this.topContainer;
    }

    private boolean hasHeadlineView() {
        return getHeadlineView() != null;
    }

    /**
     * Reduced header for clips with a summary: only the gradient block with the headline and
     * subject grid, in the same shared containers.
     */
    private View buildSimpleHeader() {

        this.subjectGridView = getSubjectGridView();

        View view = null;
        if (hasCardLinkData())
            view = getHeadlineView().getContentView();

        if (this.topContainer != null) this.topContainer.removeAllViews();
        if (this.topContainer == null) {
            this.topContainer = new LinearLayout(this.host.getContext());
            this.topContainer.setOrientation(LinearLayout.VERTICAL);
        }
        if (this.bottomContainer != null) this.bottomContainer.removeAllViews();
        if (this.bottomContainer == null) {
            this.bottomContainer = new LinearLayout(this.host.getContext());
            this.bottomContainer.setOrientation(LinearLayout.VERTICAL);
        }
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            this.bottomContainer.addView((view));
        }
        if ((subjectGridView != null) && (this.subjectGridView.getTotal() > 0)) {
            this.subjectGridView.getRootView().setBackgroundColor(Color.TRANSPARENT);
            this.bottomContainer.addView(this.subjectGridView.getRootView());
            getClipTagFilterView().setFilterVisible(true);
        }else{
            getClipTagFilterView().setFilterVisible(false);
        }
        this.bottomContainer.setBackgroundResource(R.drawable.gradient_top_3_bottom_1);
        this.topContainer.addView(this.bottomContainer);

        this.topContainer.setBackgroundColor(Color.WHITE);
        return this.topContainer;
    }

    /**
     * Returns 0 until the header container exists; when the sort bar is GONE, its height is added
     * to the container's height. Calling this inflates the sort layout if it was not inflated yet.
     */
    public int getHeaderHeight() {
        if ((this.topContainer != null) && (getSortNavView() != null)) {
            int height = this.topContainer.getHeight();
            if (getSortNavView().getVisibility() == View.GONE)
                height += getSortNavView().getHeight();
            return height;
        }
        return 0;
    }

    public void pauseHeadlines() {
        if (this.headlineView != null) this.headlineView.onPause();
    }

    public void resumeHeadlines() {
        if (this.headlineView != null) this.headlineView.onResume();
    }

    public void showFilterPanel() {
        if (this.filterPanel != null) this.filterPanel.show();
    }

    public CardLink getCardLink() {
        return this.feedModel.getCardLink();
    }

    /**
     * Types are 0 for an ordinary item, 1 for a grey spacer, 2 for a pinned item, 3 for the full
     * header and 4 for the simple header. positionZ counts from the first atom row. Example with a
     * header, pinnedCount 3 and pinTopCount 2: positions 2 and 3 are type 2, position 4 is the
     * spacer after the pin-type-1 atoms, position 5 is type 2, and position 6 onward is type 0.
     */
    public int getItemViewType(int position) {
        if ((position == 0) && (hasHeadlineSection())) return StringUtils.isBlank(this.clip.getClipSummary()) ? 3 : 4;
        if ((hasHeadlineSection()) && (position == 1)) return 1;
        if ((!hasHeadlineSection()) && (position == 0)) return 1;

        int positionZ;
        if (this.hasHeadlineSection())
            positionZ = position - 2;
        else
            positionZ = position - 1;

        if ((pinnedCount == 0) && (positionZ >= 0)) return 0;

        // With pin-type-1 atoms present, the pinned block spans pinnedCount + 1 rows, because the
        // spacer at positionZ == pinTopCount sits inside it.
        if ((pinnedCount > 0) && (pinTopCount > 0)) {
            if ((positionZ > 0) && (positionZ <= pinnedCount) && (positionZ == pinTopCount))
                return 1;
            if ((positionZ >= 0) && (positionZ < pinnedCount + 1))
                return 2;
            if (positionZ >= pinnedCount + 1)
                return 0;
        } else if ((pinnedCount > 0) && (pinTopCount == 0)) {
            if (positionZ < pinnedCount)
                return 2;
            return 0;
        } else if (pinnedCount == 0) {
            return 0;
        }
        return 1;
    }

    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getCount() {
        // One row per atom plus the leading spacer row, one more for the spacer inside the pinned
        // block, and one for the header. For example, 10 atoms with a header and pinTopCount above
        // 0 give 13 rows.
        int count = feedModel.getAtomCount() + 1;
        if ((pinnedCount > 0) && (pinTopCount > 0))
            count += 1;
        else if ((pinnedCount > 0) && (pinTopCount == 0))
            ;
        else if (pinnedCount == 0) ;

        if (hasHeadlineSection()) count += 1;

        return count;
    }

    /**
     * Returns the position boxed; atoms are read through getAtomAt.
     */
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Recounts pinnedCount and pinTopCount before the base notification so that getCount and
     * getItemViewType see the atoms after a removal.
     */
    public void notifyDataSetChanged() {
        // This refreshes a headline view only if one already exists, and this branch never creates
        // one.
        if (this.headlineView != null) {
            CardLink cardLink = this.feedModel.getCardLink();
            (getHeadlineView()).setData((cardLink != null) ? cardLink.getHeadLines() : null);
            (getHeadlineView()).notifyDataSetChanged();
        }

        // The filter tags follow the current card link, or are cleared when it is null.
        if (this.clipTagFilterView != null) {
            CardLink cardLink = this.feedModel.getCardLink();
            if (cardLink != null) {
                getClipTagFilterView().setFilterTags(cardLink.getTagInfos());
            } else {
                getClipTagFilterView().setFilterTags(null);
            }
        }
        // The leading run ends at the first null or unpinned atom, so pinned atoms after an
        // unpinned one are not counted.
        pinnedCount = 0;
        pinTopCount = 0;
        int atomCount = this.feedModel.getAtomCount();
        for (int i = 0; i < atomCount; i++) {
            CardMetaAtom atom = this.feedModel.getAtom(i);
            if ((atom != null) && (atom.isPin())) {
                this.pinnedCount += 1;
                if (atom.getPinType() == 1)
                    this.pinTopCount += 1;
            } else {
                break;
            }
        }
        super.notifyDataSetChanged();
    }

    /**
     * Drops the card link and redraws the list; the last sort value is kept because setCardLink
     * updates sort only for a non-null link.
     */
    public void clear() {
        setCardLink(null);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new card link, refreshes the header parts that already depend on it, then
     * recounts the pinned run the same way notifyDataSetChanged does. It does not notify observers
     * itself, and clear() calls notifyDataSetChanged() after it. Returns this for chaining.
     */
    public FeedListAdapter setCardLink(CardLink cardLink) {
        // This check runs before and after the swap, so the headline view gets the new headlines
        // if either the old model or the new model has headlines.
        if (hasCardLinkData())
            (getHeadlineView()).setData((cardLink == null) ? null : cardLink.getHeadLines());
        this.feedModel.setCardLink(cardLink);
        if (cardLink != null) {
            this.sort = cardLink.getSort();
        }
        if (this.hasCardLinkData())
            (getHeadlineView()).setData((cardLink == null) ? null : cardLink.getHeadLines());
        // Filter tags are pushed only for clips with a blank summary, the case where the full
        // header shows the clip tag filter.
        if ((this.hasNoClipSummary()))
            this.getClipTagFilterView().setFilterTags((cardLink != null) ? cardLink.getTagInfos() : null);
        // The subject grid gets new items only if it was already built and the new link is not
        // null.
        if (this.subjectGridView != null && cardLink != null)
            this.subjectGridView.setItems(cardLink.getSubject());
        int atomCount;
        pinnedCount = 0;
        pinTopCount = 0;
        atomCount = this.feedModel.getAtomCount();
        for (int i = 0; i < atomCount; i++) {
            CardMetaAtom atom = this.feedModel.getAtom(i);
            if ((atom != null) && (atom.isPin())) {
                this.pinnedCount += 1;
                if (atom.getPinType() == 1)
                    this.pinTopCount += 1;
            } else {
                break;
            }
        }

        return this;
    }

    /**
     * Header rows are rebuilt on every bind and ignore convertView. Other rows reuse convertView
     * only when it carries a tag and was inflated from the same layout resource.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = null;

        int viewType = getItemViewType(position);
        if (viewType == 3) {
            return buildFullHeader();
        } else if (viewType == 4) {
            return buildSimpleHeader();
        }

        CardMetaAtom atom = getAtomAt(position);
        MixFeedItemBvo mixFeedItemBvo = (atom != null) ? atom.getMixFeedItemBvo() : null;
        int tmpl = getLayoutForType(viewType, mixFeedItemBvo);

        /**
         * Row View的复用
         */
        if ((convertView == null) || (convertView.getTag() == null) || (!isViewReusable(convertView, tmpl))) {
            rowView = createItemView(viewType, tmpl);
        } else {
            rowView = convertView;
        }

        if (atom != null) {
            boolean isPin = false;
            // Pin holders exist only for type 2 rows. Pin type 1 shows the titled top-pin layout;
            // any other pin type shows the plain pin layout and is then bound below by
            // FeedItemHelper, like an ordinary item.
            if (rowView.getTag() instanceof PinViewHolder) {

                if (atom.getMixFeedItemBvo() != null && atom.getMixFeedItemBvo().getArticle() != null) {

                    PinViewHolder holder = (PinViewHolder) rowView.getTag();
                    VoArticleDetail article =atom.getMixFeedItemBvo().getArticle();
                    if (atom.getPinType() == 1) {
                        isPin = true;
                    }
                    holder.pinLayout1.setVisibility(isPin ? View.VISIBLE : View.GONE);
                    holder.pinLayout.setVisibility(isPin ? View.GONE : View.VISIBLE);
                    if (isPin) {
                        holder.titleView.setText(article.getTitle());
                    }
                    // A share score of 1 swaps the pin icon for the share label, using the
                    // article's own text when present and a string resource otherwise.
                    if (article.getShareExtScore() == 1) {
                        holder.shareText.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotBlank(article.getShareExtScoreText())) {
                            holder.shareText.setText(article.getShareExtScoreText());
                        } else {
                            holder.shareText.setText(R.string.text_share_item_list);
                        }
                        holder.pinImage1.setVisibility(View.GONE);
                        if (isPin) {
                            holder.titleView.setText(article.getTitle());
                        }
                    } else {
                        holder.shareText.setVisibility(View.GONE);
                        holder.pinImage1.setVisibility(View.VISIBLE);
                    }
                    // Shows the divider on pinned rows other than the last pin-type-1 atom, which
                    // sits at index pinTopCount - 1.
                    if (atom != feedModel.getCardLink().getAtom(pinTopCount - 1)) {
                        holder.dividerLine.setVisibility(View.VISIBLE);
                    }
                    if (isPin) {
                        rowView.setOnClickListener(new AtomClickListener(this, atom));
                    }

                }

            }
            // Ordinary rows and pinned rows without pin type 1 go through FeedItemHelper, using
            // one shared options object created on first use.
            if (!isPin) {
                if (itemOptions == null) {
                    itemOptions = new FeedItemHelper.FeedItemViewOptions();
                    itemOptions.setSource(host.source);
                    itemOptions.setShowDivider(true);
                }
                if (mixFeedItemBvo != null) {
                    // Tags the item with the list's sort and the clip entry kind before binding.
                    if ("ding".equals(sort)) {
                        mixFeedItemBvo.isFromDing = true;
                    } else {
                        mixFeedItemBvo.isFromDing = false;
                    }
                    mixFeedItemBvo.entry = ArticleStatsTracker.ContentTypeKind.CLIP;
                }
                FeedItemHelper helper = new FeedItemHelper((Activity) host.getContext(), new CardArticleHandler(this, atom, viewType, position), itemClickListener, itemActionListener);
                helper.bindItem(rowView, atom.getMixFeedItemBvo(), new BaseCommentAdapter.ItemEvent(position, tmpl), itemOptions);
            }
            // A long press is offered only when both the clip id and the atom's article item id
            // are non-blank.
            if (StringUtils.isNotBlank(clip.getClipId()) && StringUtils.isNotBlank(atom.getArticleItemId())) {
                rowView.setOnLongClickListener(new CardLongClickListener(this, atom));
            }
        }

        // The spacer directly under the header, or the first row when there is no header, hides
        // its divider line.
        if (tmpl == R.layout.forum_item_grey_space) {
            if ((hasHeadlineSection()) && (position == 1)) {
                rowView.findViewById(R.id.ll_figs_divider).setVisibility(View.GONE);
            } else if ((!hasHeadlineSection()) && (position == 0)) {
                rowView.findViewById(R.id.ll_figs_divider).setVisibility(View.GONE);
            }
        }
        if (tmpl == R.layout.forum_item_pin) {
            rowView.findViewById(R.id.view_fip_line).setVisibility(View.VISIBLE);
        }
        return rowView;
    }

    /**
     * Returns null for the header, the first spacer and the spacer inside the pinned block; atoms
     * after that spacer shift back by one. With a header and pinTopCount 2, position 4 (positionZ
     * 2) is the spacer and position 5 returns atom 2.
     */
    public CardMetaAtom getAtomAt(int position) {
        CardMetaAtom atom = null;
        if ((!hasHeadlineSection() || position != 1) && position != 0) {
            int positionZ = 0;
            if (this.hasHeadlineSection())
                positionZ = position - 2;
            else
                positionZ = position - 1;
            if ((pinnedCount > 0) && (pinTopCount > 0)) {
                if (positionZ < pinTopCount) {
                    atom = feedModel.getCardLink().getAtom(positionZ);
                } else if (positionZ != pinTopCount) {
                    atom = feedModel.getCardLink().getAtom(positionZ - 1);
                }
            } else if ((pinnedCount > 0) && (pinTopCount == 0)) {
                atom = feedModel.getCardLink().getAtom(positionZ);
            } else if (pinnedCount == 0) {
                atom = feedModel.getCardLink().getAtom(positionZ);
            }
        }
        return atom;
    }

    /**
     * Row View的复用
     */
    private int getLayoutForType(int viewType, MixFeedItemBvo item) {
        // Type 0 takes its layout from the item, type 2 uses the pin layout, and every other type
        // uses the grey spacer layout.
        return viewType == 0 ? FeedItemHelper.getItemLayout(item) : viewType == 2 ? R.layout.forum_item_pin : R.layout.forum_item_grey_space;
    }


    /**
     * Row View的复用
     */
    private View createItemView(int viewType, int viewResource) {

        // Each row gets a non-null holder tag, which is an EmptyAtomListener for spacers. It also
        // gets a keyed tag whose key and value are the layout resource id, and isViewReusable
        // checks that tag.
        View ret = null;
        if (viewType == 0) {
            ret = host.getInflater().inflate(viewResource, null);
            FeedItemHelper helper = new FeedItemHelper((Activity) host.getContext());
            Object holder = helper.createHolder(ret, viewResource);
            ret.setTag(holder);
        } else if (viewType == 2) {
            ret = host.getInflater().inflate(viewResource, null);
            PinViewHolder holder = new PinViewHolder(ret, host.getContext());
            ret.setTag(holder);
        } else {
            ret = host.getInflater().inflate(viewResource, null);
            EmptyAtomListener listener = new EmptyAtomListener(ret);
            ret.setTag(listener);
        }
        ret.setTag(viewResource, viewResource);
        return ret;
    }

    /**
     * Row View的复用,判定View是否可复用
     */
    private boolean isViewReusable(View view, int tmpl) {
        // A convertView is reusable only if it was inflated from the same layout, as marked by the
        // keyed tag set in createItemView.
        return view.getTag(tmpl) != null;
    }

    /**
     * Does nothing; it only gives spacer rows a non-null tag so getView can reuse them.
     */
    private class EmptyAtomListener implements FeedListAdapter.AtomCallback {
        public EmptyAtomListener(View ret) {
        }

        @Override
        public void accept(CardMetaAtom atom) {
        }
    }

    /**
     * Row View的复用，ViewHolder
     */
    public class PinViewHolder extends ViewHolderBase {

        private final View pinLayout1;
        private final View pinLayout;
        private final View pinImage1;
        private final TextView shareText;
        private final View dividerLine;
        TextView titleView;

        /**
         * Looks up the pin row's views once so getView can rebind them without searching again.
         */
        public PinViewHolder(View v, Context context) {
            super((ViewGroup) v, context);
            titleView = (TextView) v.findViewById(R.id.text_title_pin);
            pinLayout1 = v.findViewById(R.id.layout_pin1);
            pinLayout = v.findViewById(R.id.layout_pin);
            pinImage1 = v.findViewById(R.id.image_pin1);
            shareText = (TextView) v.findViewById(R.id.text_share1);
            dividerLine = v.findViewById(R.id.v_line);

        }
    }

    /**
     * Asks for confirmation, showing the article title; ClipDeleteClickListener receives the clip
     * id and feed id.
     */
    final void confirmDeleteArticle(String title, String clipId, String feedId) {
        ClickDialog.show(host.getContext(), host.getInflater(), host.getContext().getString(R.string.ask_article_delete), title, new ClipDeleteClickListener(this, clipId, feedId));
    }

    /**
     * Inflates the sort layout on first use, as getSortContainer does, and finds the sort nav
     * inside it.
     */
    public NormalListTagView getSortNavView() {
        return (NormalListTagView) getSortView().findViewById(R.id.nltv_mfhws_sort);
    }

    public ViewGroup getSortContainer() {
        return getSortView();
    }

    /**
     * Creates the filter panel if needed and routes its clicks through a ClickDelegate built from
     * this adapter and the given listener.
     */
    public void setFilterClickListener(View.OnClickListener filterClickListener) {
        getFilterPanel().getView().setOnClickListener(new ClickDelegate(this, filterClickListener));
    }

}
