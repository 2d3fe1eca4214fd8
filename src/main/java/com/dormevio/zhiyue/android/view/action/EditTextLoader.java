/*
 * Loads an article's editable text on a background task and reports the outcome to a callback.
 * loadEditText builds an EditTextQueryTask, attaches the callback and executes it. onPreExecute
 * calls onBegin. runInBackground calls the subclass's queryEditText and packs either the article
 * or the thrown exception into an EditTextResult. onPostExecute unpacks that result into onResult.
 * Exceptions from the query never escape the background step, so a failure reaches the callback as
 * a non-null e with a null article.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

import org.apache.http.HttpException;

public class EditTextLoader {

	public static interface EditTextCallback {
		void onBegin();

		void onResult(Exception e, ArticleEditText article);
	}

	class EditTextResult {
		Exception e;
		ArticleEditText article;
	}

	abstract class EditTextTask extends BaseAsyncTask {

		EditTextCallback callback;

		@SuppressWarnings("unchecked")
		@Override
		protected Object doInBackground(Object[] p) throws HttpException,
				ApiException {
			return runInBackground((Void[]) p);
		}

		@Override
		protected void onPostExecute(Object result) {
			deliverResult((EditTextResult) result);
		}

		public EditTextTask setCallback(EditTextCallback callback) {
			this.callback = callback;
			return this;
		}

		protected void deliverResult(EditTextResult result) {
			super.onPostExecute(result);

			// A null callback is allowed; the task still runs but no one is notified.
			if (callback != null) {
				callback.onResult(result.e, result.article);
			}
		}

		protected EditTextResult runInBackground(Void... params) {
			EditTextResult r = new EditTextResult();
			try {
				r.article = queryEditText();
			} catch (Exception e) {
				r.e = e;
			}

			return r;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (callback != null) {
				callback.onBegin();
			}
		}

		protected abstract ArticleEditText queryEditText() throws Exception;
	}

	final ZhiyueModel zhiyueModel;

	public EditTextLoader(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	public void loadEditText(String articleId, EditTextCallback callback) {
		new EditTextQueryTask(this, articleId).setCallback(callback).execute(new Void[0]);
	}
}
