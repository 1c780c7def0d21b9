/*
 * Abstract base for models, adding nothing to MvpModel.
 */
package com.lordavo.mobile.mvp;

public abstract class AbstractModel implements MvpModel {
}
