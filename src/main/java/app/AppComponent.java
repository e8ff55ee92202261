/*
 * Declares the app-wide services that one component hands out: config, router, logger, scope,
 * socket, storage, an event sender and an action processor. It also exposes an error handler and a
 * session, and only those two have setters.
 */
package app;

import core.Config;
import core.Router;
import push.action.ActionProcessor;
import remote.EventSender;
import events.Storage;
import logging.Logger;
import session.PendingIntentFactory;
import session.ScopeHolder;
import socket.SocketClient;

import kotlin.jvm.functions.Function2;

public interface AppComponent {
    Config getConfig();

    Function2 getErrorHandler();

    ActionProcessor getHttpClient();

    Logger getLogger();

    Router getRouter();

    ScopeHolder getScope();

    PendingIntentFactory getSession();

    void setErrorHandler(Function2 function2);

    void setSession(PendingIntentFactory pendingIntentFactory);

    EventSender getCache();

    SocketClient getSocket();

    Storage getStorage();
}
