/*
 * Adds nothing to the domain LoginData it extends.
 */
package com.lordavo.mobile.modules.login.model;

public class LoginData extends com.lordavo.mobile.domain.model.user.LoginData {}
