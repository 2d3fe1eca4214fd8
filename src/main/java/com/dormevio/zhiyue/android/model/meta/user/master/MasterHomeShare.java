package com.dormevio.zhiyue.android.model.meta.user.master;

import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;

/** The share texts of the experts' home: the fields of ShareInfoMeta. */
public class MasterHomeShare extends ShareInfoMeta {
}
