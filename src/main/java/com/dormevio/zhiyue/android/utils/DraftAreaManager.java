package com.dormevio.zhiyue.android.utils;

/**
 * Handed to the model before a topic post is sent: the model keeps it for the upload of that
 * post's draft (SubjectPostActivity). The posting screens call nothing else on it.
 */
public class DraftAreaManager {
}
