/*
 * Creates a service product in three steps. The query first uploads both image lists with
 * uploadImagesForJson and writes the results into the ProductMeta, which changes the caller's
 * object in place. It then picks the thumbnail and finally sends the product to the manager's
 * createServiceProduct.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;

import java.util.List;

class CreateProductTask extends QueryTask<CreateProductRespMeta> {
	CreateProductTask(ServiceAccountApi api, ProductMeta product, List images, List descriptionImages) {
		super();
		this.api = api;
		this.product = product;
		this.images = images;
		this.descriptionImages = descriptionImages;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		product.setProduct_images(uploadImagesForJson(images));
		product.setDescription_images(uploadImagesForJson(descriptionImages));
		// The uploaded product images must be set before this read. With three drafts, the
		// thumbnail is entry 0's image; a null or empty list leaves it as an empty string.
		String image = "";
		if (product.getProduct_images() != null && product.getProduct_images().size() > 0) {
			image = product.getProduct_images().get(0).getImage();
		}
		//设置第一个产品图片为缩略图
		product.setImage(image);
		result.result = api.zhiyueModel.getServiceAccountManager().createServiceProduct(product);
	}

	final ServiceAccountApi api;
	final ProductMeta product;
	final List images;
	final List descriptionImages;
}
