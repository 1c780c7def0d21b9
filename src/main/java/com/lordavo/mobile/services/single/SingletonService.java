/*
 * Declares an empty ARouter provider contract for the singleton cache service.
 */
package com.lordavo.mobile.services.single;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SingletonService extends IProvider {
}
