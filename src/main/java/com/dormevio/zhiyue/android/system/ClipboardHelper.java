/*
 * Copies text to the system clipboard and reads it back, through the legacy text-only
 * ClipboardManager looked up from the stored context on every call.
 */
package com.dormevio.zhiyue.android.system;

import android.content.Context;
import android.text.ClipboardManager;

/**
 * Class of clipboard
 * 
 * @description this is a class of clipboard
 */
public class ClipboardHelper {

	private final Context context;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the context
	 */
	public ClipboardHelper(final Context context) {
		this.context = context;
	}

	/**
	 * The copy function
	 * 
	 * @param text
	 *            the copied string
	 */
	public void copy(final String text) {
		@SuppressWarnings("deprecation")
		final ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(text);
	}

	/**
	 * Returns null when the clipboard holds no text, otherwise the text trimmed, so "  abc \n"
	 * comes back as "abc".
	 */
	public String getText() {
		@SuppressWarnings("deprecation")
		final ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		return clipboard.getText() == null ? null : clipboard.getText().toString().trim();
	}

}
