/*
 * Posts a review: it first uploads any attached images and attaches their references to the review
 * object with a numeric sort order.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ImageReviews;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;

import java.util.ArrayList;
import java.util.List;

class PostReviewTask extends QueryTask<ActionMessage> {

	final ServiceAccountApi host;
	final List imageUrls;
	final PostReviewMeta review;
	PostReviewTask(ServiceAccountApi host, List imageUrls, PostReviewMeta review) {
		this.host = host;
		this.imageUrls = imageUrls;
		this.review = review;
	}

	@Override
	protected void query(
			QueryTask<ActionMessage>.QueryResult queryResult)
			throws Exception {
		// A null or empty image list skips the upload, and the review is posted unchanged.
		if (imageUrls != null && imageUrls.size() > 0) {
			// uploadImages returns the uploaded image references joined by ';'
			String url = uploadImages(imageUrls);
			String urls[]=url.split(";");
			if (urls != null) {
				List<ImageReviews> images = new ArrayList<ImageReviews>();
				for (int i = 0; i < urls.length; i++) {
					ImageReviews image = new ImageReviews();
					image.setImage(urls[i]);
					// The sort order is the zero-based position as a string: the references "a;b"
					// give "0" and "1".
					image.setSort_order(i + "");
					images.add(image);
				}
				// Setting the images changes the caller's review object before postReview sends
				// it.
				review.setImages(images);
			}
		}
		queryResult.result = host.zhiyueModel.getServiceAccountManager().postReview(review);
	}

}
