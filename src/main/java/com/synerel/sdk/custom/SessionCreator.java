package com.synerel.sdk.custom;

import com.synerel.sdk.session.control.SessionController;
import com.synerel.sdk.session.control.flow.ISessionFlow;
import com.synerel.sdk.session.control.flow.SessionFlow;
import com.synerel.sdk.session.manager.SessionManager;

/**
 * Holds the session's controller, manager and flow, one of each, made on first use. The
 * controller must stay one: each one registers its own token-error receiver and keeps the pending
 * login callback.
 */
public class SessionCreator {

	private static SessionController sessionController;
	private static SessionManager sessionManager;
	private static ISessionFlow sessionFlow;

	public static SessionController getSessionController() {
		if (sessionController == null) {
			sessionController = new SessionController();
		}
		return sessionController;
	}

	public static SessionManager getSessionManager() {
		if (sessionManager == null) {
			sessionManager = new SessionManager();
		}
		return sessionManager;
	}

	public static ISessionFlow getSessionFlow() {
		if (sessionFlow == null) {
			sessionFlow = new SessionFlow();
		}
		return sessionFlow;
	}
}
