package com.dormevio.zhiyue.android.model.meta.user.master;

import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;

/** The share texts of the experts' ranking: the fields of ShareInfoMeta. */
public class MasterRankDataShare extends ShareInfoMeta {
}
