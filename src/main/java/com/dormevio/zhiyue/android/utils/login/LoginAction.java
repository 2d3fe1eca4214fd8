/*
 * Builds TraceAction objects under two action names. Their data is a lower-cased enum name,
 * followed for steps by a numeric result.
 */
package com.dormevio.zhiyue.android.utils.login;

import com.dormevio.zhiyue.android.utils.trace.TraceAction;

import java.util.Locale;

/**
 * Why a sign-in was asked for (its source) and how far it came (its steps), as the user actions
 * that the statistics receive.
 */
public class LoginAction {

    public static final String ACTION_SOURCE = "login_source";

    public static final String ACTION_STEP = "login_step";

    public static final int RESULT_FAILED = 0;

    public static final int RESULT_DONE = 1;

    /**
     * What the user wanted to do when the sign-in was asked for.
     */
    public enum Source {
        MESSAGE, POST, COMMENT, LIKE, FOLLOW, OTHER
    }

    /**
     * The steps of signing in and signing up.
     */
    public enum Step {
        SENDCODE, VERIFYCODE, SETPASSWORD, SETUSERPROFILE, BINDPHONE
    }

    /**
     * The action "login_source" with the source's name as its data, e.g. "message".
     */
    public static TraceAction ofSource(Source source, String targetId) {
        // A null source throws here, because its name is read.
        return new TraceAction(ACTION_SOURCE, targetId, source.name().toLowerCase(Locale.US));
    }

    /**
     * The action "login_step" with the step and its result as its data, e.g. "setuserprofile_1".
     */
    public static TraceAction ofStep(Step step, String targetId, int result) {
        return new TraceAction(ACTION_STEP, targetId,
                step.name().toLowerCase(Locale.US) + "_" + result);
    }
}
