package ru.pelraro.miniapp;

/**
 * Analytics callbacks for the miniapp flow, grouped by stage: bind check, social auth, bind set,
 * show.
 */
public interface MiniappAnalytics {

    // check bind

    void miniappCheckBindSuccess();

    void miniappCheckBindError();

    // social auth

    void miniAppsCatalogCancelledAuth();

    void miniAppsCatalogUserAuthorizeInVkConnect();

    // set bind

    void miniappSetBindSuccess();

    void miniappSetBindError();

    // miniapp show

    void miniappShown();
}
