package com.dormevio.zhiyue.android.utils;

/**
 * The DraftAreaManager that the help post screen (HelpTougaoActivity) hands to the model before
 * its draft is sent.
 */
public class DraftAreaManagerImpl extends DraftAreaManager {
}
