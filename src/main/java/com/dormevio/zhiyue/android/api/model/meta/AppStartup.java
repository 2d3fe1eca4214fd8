/*
 * A start-up or sign-in reply: a result code and message, an auth value, the token and user id,
 * the User, BuildParam and a salt string. Every field is read-only, and nothing here checks
 * result, so callers must do that before trusting the rest.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.user.User;
import java.io.Serializable;

/**
 * What the server answers at start-up or sign-in: the user, their token, and the build parameters.
 */
public class AppStartup implements Serializable {
	private int result;
	private String message;
	private int auth;
	private String token;
	private String userId;
	private User user;
	private BuildParam buildParam;
	private String salt;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public int getAuth() {
		return auth;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public User getUser() {
		return user;
	}

	public BuildParam getBuildParam() {
		return buildParam;
	}

	public String getSalt() {
		return salt;
	}
}
