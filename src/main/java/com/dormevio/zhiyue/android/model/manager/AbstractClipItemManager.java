/*
 * Base for managers that load the items of one clip into a CardLink, page by page. The public
 * loaders take a shared lock and delegate to the subclass hooks; getNew and getNewRemote differ
 * only in the load mode passed (local-first versus remote-first). handleCardLink merges a page
 * returned by those hooks into the instance's accumulated cardLink, either starting over or
 * appending. The clip and cardLink fields are state kept across calls.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;

import java.io.IOException;

import org.apache.http.HttpException;

public abstract class AbstractClipItemManager implements ClipItemManagerHandle {

	static final String TAG = "ClipItemManager";

	final ArticleManager articleManager;
	final ZhiyueApi api;
	final UserManager userManager;
	final AppCountsManager appCountsManager;
	final String clipId;
	final CardMetaBuilder cardMetaBuilder;
	/**
	 * Null until a subclass stores the first loaded clip, so getClip may return null.
	 */
	Clip clip;
	boolean full;
	/**
	 * The result accumulated across pages; null until handleCardLink or resetCardLink creates it.
	 */
	CardLink cardLink;
	/**
	 * Serializes getNew, getNewRemote and getMore on this instance; handleCardLink,
	 * removeStoredClip and the getters do not take it.
	 */
	Object locker = new Object();

	public AbstractClipItemManager(ZhiyueApi api, ArticleManager am,
			UserManager um, AppCountsManager acm, CardMetaBuilder cmb,
			String clipId, boolean full) {
		this.api = api;
		this.articleManager = am;
		this.userManager = um;
		this.appCountsManager = acm;
		this.cardMetaBuilder = cmb;
		this.clipId = clipId;
		this.full = full;
	}

	public String getClipId() {
		return this.clipId;
	}

	public Clip getClip() {
		return clip;
	}

	public CardLink getCardLink() {
		return cardLink;
	}

	/**
	 * get new readitems
	 * 
	 * @throws NetworkException
	 * @throws IOException
	 * @throws GetClipFailedException
	 * @throws ApiException
	 * @throws HttpException
	 */
	public CardLink getNew(String userId, int option,
			CachedProvider.LoadOptions loadOptions, String network,
			String space, IClipItemFiler filer) throws NetworkException,
			IOException, GetClipFailedException, ApiException, HttpException {
		// The lock is held across the whole load, so concurrent loads cannot interleave their
		// updates of subclass state such as clip.
		synchronized (locker) {
			return getNewImpl(userId, option, CachedProvider.LoadMode.LOCAL_FIRST,
					loadOptions, network, space, filer);
		}
	}

	public CardLink getNewRemote(String userId, int option,
			CachedProvider.LoadOptions loadOptions, String network,
			String space, IClipItemFiler filer) throws NetworkException,
			IOException, GetClipFailedException, ApiException, HttpException {
		synchronized (locker) {
			return getNewImpl(userId, option, CachedProvider.LoadMode.REMOTE_FIRST,
					loadOptions, network, space, filer);
		}
	}

	protected abstract CardLink getNewImpl(String userId, int option,
			CachedProvider.LoadMode mode, CachedProvider.LoadOptions loadOptions,
			String network, String space, IClipItemFiler filter)
			throws GetClipFailedException, HttpException, ApiException,
			NetworkException, IOException;

	/**
	 * get more
	 * 
	 * @throws NetworkException
	 * @throws IOException
	 * @throws GetClipFailedException
	 * @throws ApiException
	 * @throws HttpException
	 */
	public CardLink getMore(int option, CachedProvider.LoadOptions loadOptions,
			String network, String space, IClipItemFiler filer)
			throws NetworkException, IOException, GetClipFailedException,
			ApiException, HttpException {
		synchronized (locker) {
			return getMoreImpl(option, loadOptions, network, space, filer);
		}
	}

	protected abstract CardLink getMoreImpl(int option,
			CachedProvider.LoadOptions loadOptions, String network,
			String space, IClipItemFiler filter) throws GetClipFailedException,
			HttpException, ApiException, NetworkException, IOException;

	public void removeStoredClip(String optType, String targetType,
			String targetId, String time) throws IOException {
		api.removeStoredClip(optType, targetType, targetId, time);

	}

	/**
	 * 4 or 5 map to GRID and 3 to SPTOPIC; any other value, 0 and negatives included, maps to
	 * NORMAL.
	 */
	protected ClipItemPage.ClipType map(int option) {
		if (option == 5 || option == 4) {
			return ClipItemPage.ClipType.GRID;
		} else if (option == 3) {
			return ClipItemPage.ClipType.SPTOPIC;
		} else {
			return ClipItemPage.ClipType.NORMAL;
		}
	}

	/**
	 * Reuses the existing object, so a CardLink returned earlier by handleCardLink is the same one
	 * that gets cleared.
	 */
	protected void resetCardLink() {
		if (cardLink == null) {
			cardLink = new CardLink(clipId);
		} else {
			cardLink.reset();
		}
	}

	public interface IClipItemFiler {
		String getTagInfoFilters();
	}

	/**
	 * Add head lines and tagInfos only if <b>reset</b> is true.
	 */
	public CardLink handleCardLink(CardLink clipResult, boolean reset) {
		// A null page leaves everything unchanged and returns the current cardLink, which may
		// itself be null.
		if (clipResult == null)
			return cardLink;
		// reset if necessary
		if (reset) {
			resetCardLink();
			cardLink.setHeadLines(clipResult.getHeadLines());
			cardLink.setTagInfos(clipResult.getTagInfos());
		} else if (cardLink == null) {
			resetCardLink();
		}
		// Next, subject and cached articles always come from the latest page, so later paging
		// continues from its cursor.
		cardLink.setNext(clipResult.getNext());
		cardLink.setSubject(clipResult.getSubject());
		cardLink.setCacheArticle(clipResult.getCacheArticle());
		// Walks the result's nodes from first() and appends each node's data in order; an empty
		// page adds nothing.
		LinkNode n = clipResult.first();
		if (n != null) {
			cardLink.append(n.getData());
			while (n.hasNext()) {
				n = n.getNext();
				cardLink.append(n.getData());
			}
		}
		return cardLink;
	}

}
