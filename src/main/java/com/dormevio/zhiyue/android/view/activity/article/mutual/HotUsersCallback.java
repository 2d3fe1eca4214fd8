/*
 * Fills the three helper-user tabs from the help-users response that MutualPage.loadData requests.
 * When atg() holds and atj() returns 200, it marks the clip's helper users and the clip as read.
 * Each tab's label comes from the matching list entry, and that entry's users are stored in
 * MutualPage.map under the tab index as a string. The selected tab's list then goes to the grid
 * adapter.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualMainUserClazz;
import com.dormevio.zhiyue.android.view.badge.ClipActionHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class HotUsersCallback extends com.okhttplib.a.e {
  private final MutualPage page;

  HotUsersCallback(MutualPage page) {
    this.page = page;
  }

  @Override public void onResponse(com.okhttplib.a_2 response) throws IOException {
    super.onResponse(response);
    if (response.atg() && response.atj() == 200) {
      ClipActionHelper.markHelpUsersRead(page.activity, page.clipId);
      ClipActionHelper.markHelpClipRead(page.activity, page.clipId);
      List<MutualMainUserClazz> body = (List<MutualMainUserClazz>) response.getData();
      if (body != null) {
        // Entry i of the response fills tabViews[i] and map key String.valueOf(i); for example,
        // entry 1 goes to the shopping tab and key "1".
        for (int i = 0; i < page.tabViews.length; i++) {
          MutualMainUserClazz pojo = body.get(i);
          page.tabViews[i].setText(pojo.getSortName());
          List<VoUserMe> users = page.map.get(String.valueOf(i));
          if (users == null) {
            List<VoUserMe> temp = pojo.getSorts();
            // Null user lists are stored as empty lists, so later loads can always clear and
            // refill them.
            if(temp == null){
              temp = new ArrayList<>();
            }
            page.map.put(String.valueOf(i), temp);
          } else {
            users.clear();
            if (pojo.getSorts() != null) {
              users.addAll(pojo.getSorts());
            }
          }
        }
        page.userAdapter.setData((ArrayList<VoUserMe>) page.map.get(String.valueOf(page.selectedTabIndex)));
      }
    }
  }

  /**
   * Together with parserResultListOrMap, this matches the cast in onResponse, which reads the data
   * as a List of MutualMainUserClazz.
   */
  @Override public Class parserResultBean() {
    return MutualMainUserClazz.class;
  }

  @Override public Class parserResultListOrMap() {
    return List.class;
  }
}
