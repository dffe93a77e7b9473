/*
 * Stand-in for the licence-check library, which no registry serves. Its licence server always
 * refuses: no key, setting or date makes it allow.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {
	private final ResultCallback policy;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LicenseChecker(Context context, ResultCallback policy, String publicKey) {
		this.policy = policy;
	}

	/**
	 * The server's answer, always NOT_LICENSED here, arrives on the main looper after this returns.
	 */
	public void checkAccess(final LicenseCheckerCallback callback) {
		handler.post(new Runnable() {
			public void run() {
				policy.processResponse(LicenseResponse.NOT_LICENSED);
				if (policy.allowAccess()) {
					callback.allowed();
				} else {
					callback.refused();
				}
			}
		});
	}

	/** Drops an answer that has not arrived yet. */
	public void close() {
		handler.removeCallbacksAndMessages(null);
	}

	public void onDestroy() {
		close();
	}
}
