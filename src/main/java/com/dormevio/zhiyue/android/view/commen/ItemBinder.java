package com.dormevio.zhiyue.android.view.commen;

/**
 * A row binder for the list adapters: a class form of BaseCommentAdapter.AdapterDelegate, whose
 * subclasses override the binding step they know (bindView, bind, onItemAction, ...).
 */
public abstract class ItemBinder<T> implements BaseCommentAdapter.AdapterDelegate<T> {
}
