/*
 * Concrete generic subclass of BrateDexHttpResponse that declares no members of its own.
 */
package app.bratedex;

import com.lordavo.mobile.business.bratedex.model.BrateDexHttpResponse;

public class GenericBrateDexResponse<T> extends BrateDexHttpResponse<T> {

}
