/*
 * Handles the "h5Article" action, whose four parameters are, in order, title, article id, keyword
 * and position. When the keyword is non-blank it first sends a click log built from the title,
 * keyword and position, tagged "h5Search", and then opens the article link for the id.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;

public class H5SearchAction extends ActivityAction {

	Activity activity;
	
	
	static int paramCount = 4;
	
	public H5SearchAction(Activity activity) {
		super("h5Article",paramCount);
		this.activity = activity;	
	}
	
	public String getTitle() {
        return this.getParam(0);
    }
	
    public String getArticleId() {
        return this.getParam(1);
    }
	
    public String getKeyword() {
        return this.getParam(2);
    }
	
    public String getPosition() {
        return this.getParam(3);
    }
	
	@Override
	public void execute() {
	    
	    String articleId = getArticleId();
	    String keyword = getKeyword();
	    String title = getTitle();
	    int position=0;
	    // Parsing happens before the keyword check; a non-numeric position becomes 0.
	    try {
	        position = Integer.parseInt(getPosition());
	    } catch(Exception e) {}
	    // The gate is the keyword, not the article id, so a blank id still reaches openLink.
	    if (StringUtils.isNotBlank(keyword)) {	        
	        // Unlike the other h5 actions, the log's first argument is the title, not a home-page
	        // type value.
	        StatisticalUtil.executeIvTask(ActionFactory.createClickLogTask(title, keyword, position, "h5Search"));
	        new ArticleActionHelper(activity, true).openLink(articleId, false, 1);
	    }
	}

}
