// Stand-in for AgentWeb 4.x (com.just.agentweb): asked before a page's action that needs permissions; true
// stops the action.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
