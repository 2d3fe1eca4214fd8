package com.dormevio.zhiyue.android.model.meta.personal;

import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;

/** The share texts of the user's grade page: the fields of ShareInfoMeta. */
public class UserGradeShareMeta extends ShareInfoMeta {
}
