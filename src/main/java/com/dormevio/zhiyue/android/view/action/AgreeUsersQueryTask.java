package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;

/**
 * Loads the users who agreed with the item id, twenty per request.
 */
class AgreeUsersQueryTask extends QueryTask<AgreeUsersMeta> {
    final AgreeUsersLoader this$0;
    final boolean val$clearFirst;
    final boolean val$more;
    final String val$id;

	AgreeUsersQueryTask(AgreeUsersLoader this$0, boolean z, boolean z2, String str){
        super();
        this.this$0 = this$0;
        this.val$more = z;
        this.val$clearFirst = z2;
        this.val$id = str;
    }

    @Override
    protected void query(QueryTask<AgreeUsersMeta>.QueryResult result) throws Exception {
        if (this.val$more) {
            if (this.val$clearFirst) {
                this.this$0.zhiyueModel.getAgreeUsersManager().clear(this.val$id);
            }
            result.result = this.this$0.zhiyueModel.getAgreeUsersManager().loadAgreeUsersNew(this.val$id, "20");
            result.count = result.result == null ? 0 : ((AgreeUsersMeta) result.result).size();
            return;
        }
        result.count = this.this$0.zhiyueModel.getAgreeUsersManager().loadAgreeUsersMore(this.val$id, "20");
        result.result = this.this$0.zhiyueModel.getAgreeUsersManager().getAgreeUsersMeta(this.val$id);
    }
}
