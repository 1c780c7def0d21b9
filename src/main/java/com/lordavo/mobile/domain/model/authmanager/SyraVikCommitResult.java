/*
 * Three boolean flags from a commit result; each is false unless set.
 */
package com.lordavo.mobile.domain.model.authmanager;

public class SyraVikCommitResult {
    public boolean outOfOwnerDate;
    public boolean hasOldAuth;
    public boolean isUpperLimit;
}
