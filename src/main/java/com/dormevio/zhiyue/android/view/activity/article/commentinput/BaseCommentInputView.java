/*
 * Builds the comment input bar inside a given root view. It offers a text box with an emoticon
 * panel and, when both record layouts are supplied, hold-to-talk voice recording, and it passes
 * finished text or audio to a CommentSubmitListener. The constructor wires every click, focus and
 * touch handler, and which sub-layouts appear depends on the activity type of the view's Context.
 * Switching into text, emoticon or voice mode hides the panels that conflict with it, swaps the
 * toggle icons and, in most paths, calls onInputModeChanged. The reply ids are filled by
 * setReplyTarget and cleared by clear.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.data.store.CommentDao;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessage;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioRecorder;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.CommentActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleQuestionAnswersActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderCommentsActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoCommentActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

/**
 * Comment input box with text, emoticon and voice input.
 */
public class BaseCommentInputView extends CommentInputView {

	public CommentDao commentDao;
	final Context context;
	/**
	 * Holds the target comment id as a string. setReplyTarget sets it, clear resets it to null and
	 * getCommentId returns it.
	 */
	private String commentId;
	// 被回复的文章的itemId
	private String articleItemId;
	// 被回复的文章的id
	String articleId;
	/**
	 * Taken from R.id.text in the constructor, after the voice setup. The record touch handler
	 * only reads it inside callbacks, so it is assigned before it is used.
	 */
	protected final EmoticonTextEdit editText;
	final View rootView;
	public Button postButton;
	/**
	 * recordLayout and cancelLayout may be null. Voice wiring happens only when both are non-null,
	 * so the record touch handler uses them without checks.
	 */
	final RelativeLayout recordLayout;
	final RelativeLayout cancelLayout;
	Button recordButton;
	TextView recordNoticeView;
	/**
	 * Stays null when the root view has no comment_voice view or a record layout is missing.
	 */
	LinearLayout voiceLayout = null;
	/**
	 * The Y position at ACTION_DOWN on the record button. Moves and releases are measured against
	 * it.
	 */
	float touchStartY;
	// 语音提交取消
	float slideCancelDistance = 150;
	String articleKey;
	String extraKey;
	String replyTargetId;
	/**
	 * 有密令的抢楼不支持语音回复
	 */
	boolean passwordProtected = false;
	/**
	 * When this is null, a text post hides the keyboard but keeps the typed text, and a voice
	 * recording is stopped without being submitted.
	 */
	CommentSubmitListener submitListener;
	/**
	 * Runs first for every record-button event. If it returns false, that event is ignored for
	 * recording.
	 */
	View.OnTouchListener extraTouchListener;

	String contextId;
	final InputMethodManager inputMethodManager;
	View maskView;
	final LinearLayout keyboardLayout;
	final LinearLayout emoticonPanel;
	EmoticonTextEdit.EmoticonBackCallback emoticonCallback;

	public BaseCommentInputView(View rootView, String originalCommentText, RelativeLayout recordLayout, RelativeLayout cancelLayout, View maskView,
			EmoticonTextEdit.EmoticonBackCallback emoticonCallback, String contextId, String articleKey, String replyTargetId,
			String extraKey) {
		// articleId starts as articleKey. setReplyTarget replaces it and clear sets it to null.
		super(rootView, contextId, articleKey, replyTargetId, extraKey);
		this.articleId = articleKey;
		this.context = rootView.getContext();
		this.rootView = rootView;

		this.articleKey = articleKey;
		this.replyTargetId = replyTargetId;
		this.extraKey = extraKey;
		this.contextId = contextId;
		this.commentDao = new CommentDao(context);
		this.maskView = maskView;
		this.emoticonCallback = emoticonCallback;
		this.recordLayout = recordLayout;
		this.cancelLayout = cancelLayout;
		// Looked up before the voice block because that block sets its visibility. The emoticon
		// button is then looked up inside it.
		this.keyboardLayout = (LinearLayout) rootView.findViewById(R.id.comment_keyboard);

		// 录音View初始化
		if (cancelLayout != null && recordLayout != null) {
			if (rootView.findViewById(R.id.comment_voice) != null) {
				this.voiceLayout = (LinearLayout) rootView.findViewById(R.id.comment_voice);
			}
			// 评论回复的底部添加键盘
			if (context instanceof ArticleForumNewActivity || context instanceof ArticleForumActivity || context instanceof TougaoPreviewActivity
					|| context instanceof ArticleQuestionAnswersActivity) {
				keyboardLayout.setVisibility(View.GONE);
			} else {
				keyboardLayout.setVisibility(View.VISIBLE);
			}

			// The bar opens in text mode, with the voice panel hidden and the voice icon
			// unselected.
			if (voiceLayout != null) {
				voiceLayout.setVisibility(View.GONE);
				if ((ImageView) rootView.findViewById(R.id.img_switch_voice) != null) {
					((ImageView) rootView.findViewById(R.id.img_switch_voice)).setImageResource(R.drawable.comment_switch_voice_unselect);
				}
			}
			// One listener serves both switch buttons. It decides the direction from voiceLayout's
			// visibility, not from which button was pressed.
			VoiceSwitchListener switchListener = new VoiceSwitchListener();
			rootView.findViewById(R.id.btn_switch_to_voice).setOnClickListener(switchListener);
			if (voiceLayout != null) {
				rootView.findViewById(R.id.btn_switch_to_keyboard).setOnClickListener(switchListener);
			}
			// Installs the hold-to-record touch handler. This needs recordLayout and cancelLayout,
			// which the enclosing check guarantees.
			initRecordViews();
		} else {
			this.voiceLayout = null;
		}

		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		editText = (EmoticonTextEdit) rootView.findViewById(R.id.text);
		editText.setCallBack(emoticonCallback);
		// A blank or whitespace-only draft is not restored.
		if (StringUtils.isNotBlank(originalCommentText)) {
			editText.setText(originalCommentText);
		}

		emoticonPanel = (LinearLayout) rootView.findViewById(R.id.comment_emoticon_input_panel);
		// Toggles the emoticon panel by its visibility. Only the closing path calls
		// onInputModeChanged, and the opening path also hands the soft input to ViewUtils.
		keyboardLayout.findViewById(R.id.btn_open_emoticon).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (emoticonPanel.getVisibility() == View.GONE) {
					emoticonPanel.setVisibility(View.VISIBLE);
					if ((ImageView) rootView.findViewById(R.id.ico_comment_emoji) != null) {
						((ImageView) rootView.findViewById(R.id.ico_comment_emoji)).setImageResource(R.drawable.comment_switch_emoji_selected);
					}
					ViewUtils.hideOrToggleSoftInput(editText, context, true);
				} else {
					emoticonPanel.setVisibility(View.GONE);
					if ((ImageView) rootView.findViewById(R.id.ico_comment_emoji) != null) {
						((ImageView) rootView.findViewById(R.id.ico_comment_emoji)).setImageResource(R.drawable.comment_switch_emoji_unselect);
					}
					onInputModeChanged();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		// Any focus change, whether gained or lost, closes the emoticon panel and resets its icon.
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				emoticonPanel.setVisibility(View.GONE);
				if ((ImageView) rootView.findViewById(R.id.ico_comment_emoji) != null) {
					((ImageView) rootView.findViewById(R.id.ico_comment_emoji)).setImageResource(R.drawable.comment_switch_emoji_unselect);
				}
				onInputModeChanged();
			}

		});

		postButton = (Button) rootView.findViewById(R.id.post_comment);
		postButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				String text = editText.getText().toString();
				// Only an empty string is rejected, so text made only of spaces is posted. The
				// field is cleared only after a listener has received the text.
				if (text.length() > 0) {
					ViewUtils.hideOrToggleSoftInput(editText, BaseCommentInputView.this.context, true);
					if (submitListener != null) {
						submitListener.onTextSubmitted(text);
						editText.setText("");
					}
				} else {
					ToastHelper.showToastIfNotNull(BaseCommentInputView.this.context, "评论内容不能为空");
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	public BaseCommentInputView(View rootView, String originalCommentText, RelativeLayout recordLayout, RelativeLayout cancelLayout, View maskView,
			EmoticonTextEdit.EmoticonBackCallback emoticonCallback) {
		// Passes empty strings for contextId, articleKey, replyTargetId and extraKey, so articleId
		// starts as "".
		this(rootView, originalCommentText, recordLayout, cancelLayout, maskView, emoticonCallback, "", "", "", "");
	}

	/**
	 * when input mode changed (between keyboard and emotion panel, panel is
	 * closed) subclasses may add extra UI state synchronization.
	 */
	protected void onInputModeChanged() {
	};

	/**
	 * Always closes both the emoticon and voice panels. Precondition: voiceLayout is non-null,
	 * which needs both record layouts and a comment_voice view.
	 */
	public void setInputEnabled(boolean visible) {
		keyboardLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		emoticonPanel.setVisibility(View.GONE);
		voiceLayout.setVisibility(View.GONE);
	}

	/**
	 * Only stores the flag. VoiceSwitchListener reads it and refuses to enter voice mode while it
	 * is true.
	 */
	public void setEditable(boolean passwordProtected) {
		this.passwordProtected = passwordProtected;
	}

	public void hideEmoticonPanel() {
		emoticonPanel.setVisibility(View.GONE);
		if ((ImageView) rootView.findViewById(R.id.ico_comment_emoji) != null) {
			((ImageView) rootView.findViewById(R.id.ico_comment_emoji)).setImageResource(R.drawable.comment_switch_emoji_unselect);
		}
	}

	public void setVisible(boolean visible) {
		this.rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setLoading(boolean loading) {
		// loading=true shows the text box and false hides it.
		editText.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	public Context getContext() {
		return context;
	}

	/**
	 * 自己的回复
	 */
	public void focusInput(String initText) {
		// A blank initText leaves the field untouched. In VipMessageCenterActivity the text
		// becomes a hint, and elsewhere it becomes the content with the cursor at its end.
		if (StringUtils.isNotBlank(initText)) {
			if (context instanceof VipMessageCenterActivity) {
				editText.setHint(initText);
			} else {
				editText.setText(initText);
				editText.setSelection(initText.length());
			}
		}
		// The view is made focusable before requestFocus, because requestFocus does not take focus
		// on a view that is not focusable.
		editText.setFocusableInTouchMode(true);
		editText.setFocusable(true);
		editText.requestFocus();
		postButton.setEnabled(true);
		ViewUtils.hideOrToggleSoftInput(editText, context, false);

		// These activities start with the keyboard row hidden (see the constructor), so it is
		// revealed here along with closing both panels.
		if (context instanceof ArticleForumNewActivity || context instanceof ArticleForumActivity || context instanceof TougaoPreviewActivity
				|| context instanceof ArticleQuestionAnswersActivity) {
			// 评论回复底部添加
			setInputEnabled(true);
		}
	}

	public void showKeyboard() {
		if (editText != null && context != null) {
			ViewUtils.hideOrToggleSoftInput(editText, context, true);
		}
	}

	/**
	 * set text in comment input box and move the cursor to its end.
	 */
	public void setDraftText(String text) {
		// text must be non-null, because its length positions the cursor at the end.
		editText.setText(text);
		editText.setSelection(text.length());
	}

	public void setSubmitListener(CommentSubmitListener listener) {
		this.submitListener = listener;
	}

	public void setTouchListener(final OnTouchListener listener) {
		// Calls the caller's listener first and ignores its result, then forces text mode by
		// closing the emoticon and voice panels. Returning false lets the EditText still handle
		// the touch itself for focus and cursor placement.
		editText.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (listener != null) {
					listener.onTouch(v, event);
				}
				emoticonPanel.setVisibility(View.GONE);
				if ((ImageView) rootView.findViewById(R.id.ico_comment_emoji) != null) {
					((ImageView) rootView.findViewById(R.id.ico_comment_emoji)).setImageResource(R.drawable.comment_switch_emoji_unselect);
				}
				onInputModeChanged();
				if (voiceLayout != null) {
					voiceLayout.setVisibility(View.GONE);
					if ((ImageView) rootView.findViewById(R.id.img_switch_voice) != null) {
						((ImageView) rootView.findViewById(R.id.img_switch_voice)).setImageResource(R.drawable.comment_switch_voice_unselect);
					}
				}
				editText.requestFocus();
				return false;
			}
		});
	}

	public void setExtraTouchListener(OnTouchListener listener) {
		this.extraTouchListener = listener;
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		editText.setOnEditorActionListener(listener);
	}

	/**
	 * Both emoticon helpers delegate to EmotionInputFragment's static methods on this box's
	 * EditText.
	 */
	public void insertEmoticon(Emoticon item) {
		EmotionInputFragment.insertEmoticon(editText, item);
	}

	public void onEmoticonBackspaceClicked(View v) {
		EmotionInputFragment.backspace(editText);
	}

	// -----------------------------------------------------------
	//
	// Voice part
	//
	// -----------------------------------------------------------

	/**
	 * controller for comment submission
	 */
	public interface CommentSubmitListener {

		/**
		 * called when submission of simple text is activated
		 */
		void onTextSubmitted(String text);

		/**
		 * called when a voice recording is submitted
		 * 
		 * @param audioPath
		 *            path to recorded audio
		 * @param voiceDuration
		 *            duration of the recording
		 */
		void onVoiceSubmitted(String audioPath, long voiceDuration, String text);
	}

	/**
	 * recording session
	 */
	private class AudioRecordSession extends AudioRecorder {
		public AudioRecordSession(File f) {
			// The path is the audio directory, a separator, then the current time in milliseconds
			// at construction, so each session writes its own timestamped file.
			super(f + File.separator + System.currentTimeMillis());
			setRecordListener(new AudioRecordListener(this, BaseCommentInputView.this));
		}
	}

	/**
	 * Writes the count as N' into both the start and cancel labels, then re-posts itself every
	 * 1000 ms with N+1. A press held about 3 s shows 0', 1', 2', 3'. In the four listed activities
	 * the labels sit inside voiceLayout, and elsewhere inside recordLayout and cancelLayout.
	 */
	private void showRecordingProgress(final int seconds, final AudioRecordSession session) {
		if (context instanceof ArticleForumNewActivity || context instanceof OrderCommentsActivity || context instanceof CommentActivity
				|| context instanceof ArticleForumActivity) {
			((TextView) voiceLayout.findViewById(R.id.record_start_seconds)).setText(seconds + "'");
			((TextView) voiceLayout.findViewById(R.id.record_cancel_seconds)).setText(seconds + "'");
		} else {
			((TextView) recordLayout.findViewById(R.id.record_start_seconds)).setText(seconds + "'");
			((TextView) cancelLayout.findViewById(R.id.record_cancel_seconds)).setText(seconds + "'");
		}
		// The Handler is bound to the calling thread's looper. Each tick checks isStop first, so
		// the chain ends at the first tick after stopRecording and the labels keep their last
		// value.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!session.isStop()) {
					showRecordingProgress(seconds + 1, session);
				}
			}
		}, 1000);
	}

	@NBSInstrumented
	private class VoiceSwitchListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// Without a voice layout the click does nothing.
			if (voiceLayout != null) {
				if (voiceLayout.getVisibility() == View.GONE) {
					// The flag blocks only entering voice mode, with a toast. Leaving voice mode
					// is never blocked.
					if (passwordProtected) {
						ToastHelper.showToastIfNotNull(context, "有密令的抢楼不支持语音回复");
					} else {
						inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
						// While voice is shown, the keyboard row stays visible in these activities
						// and is hidden in all others.
						if (context instanceof ArticleForumNewActivity || context instanceof OrderCommentsActivity || context instanceof VipMessageCenterActivity || context instanceof CommentActivity ||
								context instanceof TougaoPreviewActivity || context instanceof ArticleForumActivity || context instanceof ArticleQuestionAnswersActivity
								||context instanceof VideoCommentActivity) {
							keyboardLayout.setVisibility(View.VISIBLE);
						} else {
							keyboardLayout.setVisibility(View.GONE);
						}

						emoticonPanel.setVisibility(View.GONE);
						if ((ImageView) rootView.findViewById(R.id.ico_comment_emoji) != null) {
							((ImageView) rootView.findViewById(R.id.ico_comment_emoji)).setImageResource(R.drawable.comment_switch_emoji_unselect);
						}
						onInputModeChanged();
						voiceLayout.setVisibility(View.VISIBLE);
						if ((ImageView) rootView.findViewById(R.id.img_switch_voice) != null) {
							((ImageView) rootView.findViewById(R.id.img_switch_voice)).setImageResource(R.drawable.comment_switch_voice_selected);
						}
					}
				} else {
					// Leaving voice mode re-enables the text box and post button, toggles the soft
					// keyboard and shows the keyboard row in every context.
					editText.setEnabled(true);
					postButton.setEnabled(true);
					inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					if (context instanceof ArticleForumNewActivity || context instanceof OrderCommentsActivity ||
							context instanceof TougaoPreviewActivity || context instanceof ArticleForumActivity || context instanceof ArticleQuestionAnswersActivity) {
						keyboardLayout.setVisibility(View.VISIBLE);
					} else {
						keyboardLayout.setVisibility(View.VISIBLE);
					}
					voiceLayout.setVisibility(View.GONE);
					if ((ImageView) rootView.findViewById(R.id.img_switch_voice) != null) {
						((ImageView) rootView.findViewById(R.id.img_switch_voice)).setImageResource(R.drawable.comment_switch_voice_unselect);
					}
				}
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	};

	/**
	 * Finds the record button and notice inside voiceLayout for the listed activities, and
	 * anywhere under rootView otherwise. It then installs a touch listener that owns one
	 * AudioRecordSession. It runs once from the constructor and again at the end of every press,
	 * so each press gets a new listener and a new file.
	 */
	final void initRecordViews() {
		if (context instanceof ArticleForumNewActivity || context instanceof OrderCommentsActivity || context instanceof VipMessageCenterActivity || context instanceof CommentActivity ||
				context instanceof TougaoPreviewActivity || context instanceof ArticleForumActivity ||context instanceof ArticleQuestionAnswersActivity) {
			if (voiceLayout != null) {
				recordButton = (Button) voiceLayout.findViewById(R.id.btn_record);
			}
			if (voiceLayout != null && voiceLayout.findViewById(R.id.text_record_notice) != null) {
				recordNoticeView = (TextView) voiceLayout.findViewById(R.id.text_record_notice);
			}
		} else {
			if (rootView.findViewById(R.id.btn_record) != null) {
				recordButton = (Button) rootView.findViewById(R.id.btn_record);
			}
			if (rootView.findViewById(R.id.text_record_notice) != null) {
				recordNoticeView = (TextView) rootView.findViewById(R.id.text_record_notice);
			}
		}

		final Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		// The audio directory comes from the application object, so the application context must
		// be a ZhiyueApplication.
		final DeviceInfo deviceInfo = ((ZhiyueApplication) context.getApplicationContext()).getDeviceInfo();
		if (recordButton != null) {
			recordButton.setOnTouchListener(new OnTouchListener() {

				// Created together with the listener, so the timestamp in the file name is the
				// time the listener was installed, not the time of the press.
				private AudioRecordSession recordSession = new AudioRecordSession(deviceInfo.getAudiosDir());

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (extraTouchListener != null) {
						boolean result = extraTouchListener.onTouch(v, event);
						if (!result) {
							return false;
						}
					}

					// Starts at 0 and is replaced by event.getY() before each comparison.
					float distance = 0f;
					switch (event.getAction()) {
					// On press, the mask and record layout are shown, recording starts, the
					// seconds ticker starts at 0 and the starting Y is saved.
					case MotionEvent.ACTION_DOWN:
						if (recordNoticeView != null) {
							recordNoticeView.setVisibility(View.GONE);
						}
						if (maskView != null) {
							maskView.setVisibility(View.VISIBLE);
						}
						recordLayout.setVisibility(View.VISIBLE);
						recordLayout.startAnimation(animation);
						recordSession.startRecording();
						showRecordingProgress(0, recordSession);
						touchStartY = event.getY();
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						if (recordNoticeView != null) {
							recordNoticeView.setVisibility(View.VISIBLE);
						}
						if (maskView != null) {
							maskView.setVisibility(View.GONE);
						}
						recordLayout.setVisibility(View.INVISIBLE);
						cancelLayout.setVisibility(View.INVISIBLE);
						// Replaces this listener, and with it the session, so the next press
						// records to a new file. The current handler keeps using the old session
						// for the rest of this event.
						initRecordViews();
						if (!recordSession.isStop()) {
							// The duration is read before stopRecording.
							long duration = recordSession.getDuration();
							recordSession.stopRecording();
							try {
								distance = event.getY();
							} catch (Exception e) {
							}
							// 滑动超过距离时取消发送
							if (!(Math.abs(distance - touchStartY) > slideCancelDistance)) {
								if (submitListener != null) {
									String text = editText.getText().toString();
									// A kept recording with duration below 2 is stopped but not
									// submitted. A submitted one carries the typed text along and
									// then clears the box.
									if (duration >= 2) {
										submitListener.onVoiceSubmitted(recordSession.getAudioPath(), duration, text);
										editText.setText("");
									}
								}
								// In VipMessageCenterActivity every release that is not cancelled
								// returns to text mode, even when the recording was too short to
								// send.
								if (context instanceof VipMessageCenterActivity) {
									// 抢楼切换之后，语音换键盘
									voiceLayout.setVisibility(View.GONE);
									if ((ImageView) rootView.findViewById(R.id.img_switch_voice) != null) {
										((ImageView) rootView.findViewById(R.id.img_switch_voice)).setImageResource(R.drawable.comment_switch_voice_unselect);
									}
								}
							}
						}
						break;
					// While recording, the record and cancel layouts swap live as the finger
					// crosses the 150 threshold, so the cancel state shows before release.
					case MotionEvent.ACTION_MOVE:
						if (!recordSession.isStop()) {
							try {
								distance = event.getY();
							} catch (Exception e) {
							}
							if (Math.abs(distance - touchStartY) > slideCancelDistance) {
								// 语音滑动取消
								recordLayout.setVisibility(View.INVISIBLE);
								cancelLayout.setVisibility(View.VISIBLE);
							} else {
								recordLayout.setVisibility(View.VISIBLE);
								cancelLayout.setVisibility(View.INVISIBLE);
							}
						}
						break;
					}

					// Returning false lets the Button's own handling run. A clickable Button
					// consumes ACTION_DOWN, so MOVE and UP still reach this listener.
					return false;
				}
			});
		}
	}

	/**
	 * Stops the given recorder, hides the record layout and shows the message as a toast.
	 */
	private void abortRecording(AudioRecorder f, String message) {
		f.stopRecording();
		recordLayout.setVisibility(View.INVISIBLE);
		ToastHelper.showToastIfNotNull(context, message);
	}

	public void setMaxLength(int maxLength) {
		// Replaces any filters already on the box with a single length limit.
		InputFilter[] inputFilters = { new InputFilter.LengthFilter(maxLength) };
		editText.setFilters(inputFilters);
	}

	public String getCommentId() {
		return commentId;
	}

	/**
	 * Resets commentId and articleId to null but leaves articleItemId as it was. It then hides the
	 * keyboard and the whole bar, so getArticleId returns null afterwards.
	 */
	public void clear() {
		editText.setText("");
		editText.setSelection(0);
		this.commentId = null;
		this.articleId = null;
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		rootView.setVisibility(View.GONE);
	}

	/**
	 * Shows the bar and stores the ids as strings through + "". A comment id of 42 becomes "42",
	 * and a null becomes "null". With keepText the typed text stays and only the hint is cleared;
	 * otherwise the text is emptied.
	 */
	public void setReplyTarget(CommentMessage message, boolean keepText) {
		rootView.setVisibility(View.VISIBLE);
		this.commentId = message.getCommentId() + "";
		this.articleId = message.getArticleId() + "";
		this.articleItemId = message.getItemId() + "";
		String initText = "";
		if (keepText) {
			editText.setHint(initText);
		} else {
			editText.setText(initText);
			editText.setSelection(initText.length());
		}
		editText.requestFocus();
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Returns articleKey until setReplyTarget or clear replaces it.
	 */
	public String getArticleId() {
		return articleId;
	}

}
