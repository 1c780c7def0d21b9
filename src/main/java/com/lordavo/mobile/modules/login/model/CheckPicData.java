/*
 * Empty model type with no fields or behaviour.
 */
package com.lordavo.mobile.modules.login.model;

public class CheckPicData {}
