/*
 * Collects the relative endpoint paths that MineApi's @POST annotations use; they must stay
 * compile-time String constants because annotation values require them.
 */
package com.lordavo.mobile.modules.mine.api;

public class MineApiConfig {

    public static final String FEEDBACK = "bsh/backend/feedback/v18";

    public static final String FUNCTION_LIST = "bsh/backend/function/list/v18";

    public static final String GET_HELPS = "bsh/backend/useassistant/list/v18";

    public static final String UPDATAUSERINFO = "bsh/backend/user/update/v18";

    /**
     * Unlike its siblings, this path ends in a slash and carries no v18 segment.
     */
    public static final String CHECK_VERSION = "bsh/backend/user/checkVersion/";

    public static final String BIND_QUICK = "bsh/backend/login-register/bind-quick/v18";

    public static final String UNBIND_QUICK = "bsh/backend/login-register/unbind-quick/v18";
    
    public static final String UPDATE_PASSWORD = "bsh/backend/user/update-password/v18";
    
    public static final String SHARE_INFO = "bsh/backend/share-info/v18";
}
